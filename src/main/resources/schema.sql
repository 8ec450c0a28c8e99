create table if not exists GruppoPotenza (gpo_id integer primary key, gpo_potenzaMin real, gpo_potenzaMax real);
create table if not exists CoefficienteGPotenza (cpo_gruppo integer, cpo_tipoCoefficiente integer, cpo_coefficiente real);
create table if not exists CoefficienteTTrasporti (ctr_trasporto text, ctr_coeff real);
