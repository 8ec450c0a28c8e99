/*
 * Estimates an average power value from twelve monthly consumption and power records.
 * getAveragePower first computes the correlation between consumption and power over the months
 * whose power is not -1. When the correlation is strong, it fits a line, overwrites every month's
 * power with the fitted value and returns the mean of those values. Otherwise, it either returns
 * the given mean power or builds a reciprocal formula from coefficients read through the
 * QueryManager. The PS field is shared between getAveragePower and fillMounthsInformation as a
 * running total.
 */
package com.tormero.potenza.service.impl.energia;

import com.tormero.potenza.DB_TYPE;
import com.tormero.potenza.db.DbManager;
import com.tormero.potenza.dto.PotenzaMensileDTO;
import com.tormero.potenza.service.StimaService;
import com.tormero.pricing.db.QueryManager;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class StimaPotenza implements StimaService {

	/** il DbManager che viene usato per accedere alla persistenza **/
	protected DbManager dbManager;
	/** il tipo di connessione **/
	protected DB_TYPE type;
	/** il driver JDBC da utilizzare **/
	protected String driver;
	/** l'URl di connessione al DB **/
	protected String url;
	/**
	 * Running total that fillMounthsInformation adds to, so it must be reset before each
	 * regression pass.
	 */
	private Float PS = Float.valueOf(0);
    /**
     * Mean-consumption threshold at or above which the weak-correlation branch returns the mean
     * power unchanged.
     */
    private static Float sommaMediMassima=250000f;

	/**
	 * Casts are unchecked, so a value of the wrong type in conf throws ClassCastException here.
	 */
	public StimaPotenza(Map<String, Object> conf) {
		dbManager = new DbManager();
		type = (DB_TYPE) conf.get(DbManager.DBTYPE);
		driver = (String) conf.get(DbManager.DRIVER);
		url = (String) conf.get(DbManager.URL);
	}

	public Float getAveragePower(int numeroMesi, Float sommaConsumiMedi, Float sommaPotenzeMedie,
			Map<Integer, PotenzaMensileDTO> potenzeMensili, QueryManager qMan, Connection conn) {

	
		Float correlazione = Float.valueOf(0);
		Float intercetta = Float.valueOf(0);
		Float coefficienteAngolare = Float.valueOf(0);
		Float elementi = Float.valueOf(0);
		Float coeffA = Float.valueOf(0);
		Float coeffB = Float.valueOf(0);
		Float elementiConsumiQuad = Float.valueOf(0);
		Float elementiPotenzeQuad = Float.valueOf(0);
		String codiceTrasporto ="";

		// i mesi con potenza -1 sono esclusi dal calcolo della correlazione
		for (int i = 1; i <= 12; i++) {
			// The map must hold keys 1 to 12, or a missing month throws NullPointerException.
			PotenzaMensileDTO potenzaMensile = potenzeMensili.get(i);
            if(potenzaMensile.getPotenza() != -1){
				elementi += (potenzaMensile.getConsumo() - sommaConsumiMedi)
						* (potenzaMensile.getPotenza() - sommaPotenzeMedie);
				elementiConsumiQuad += (float) Math.pow((potenzaMensile.getConsumo() - sommaConsumiMedi), 2);
				elementiPotenzeQuad += (float) Math.pow((potenzaMensile.getPotenza() - sommaPotenzeMedie), 2);
			}
            // The last non-null transport code in month order is kept, and it stays empty if no
            // month has one.
            if(potenzaMensile.getCodiceTrasporto() !=null){
            	codiceTrasporto = potenzaMensile.getCodiceTrasporto();
            }
		}
		
		// correlazione tra consumi e potenze
		correlazione = (elementi / numeroMesi) / (float) Math.sqrt((elementiConsumiQuad / numeroMesi) * (elementiPotenzeQuad / numeroMesi));

		// For example, a correlation of -0.7 has a magnitude of 0.7, so it still takes the
		// regression branch.
		if ((Math.abs(correlazione)) >= .6) {

			// Least-squares slope, which is the correlation times the ratio of standard
			// deviations. For example, with r=0.8, a power deviation of 2 and a consumption
			// deviation of 4, the slope is 0.4, and with means 10 and 20 the intercept is
			// 10-0.4*20=2.
			coefficienteAngolare = correlazione
					* (float) (Math.sqrt(elementiPotenzeQuad / numeroMesi) / Math.sqrt(elementiConsumiQuad / numeroMesi));
			intercetta = sommaPotenzeMedie - coefficienteAngolare * sommaConsumiMedi;

			PS = Float.valueOf(0);
			potenzeMensili = fillMounthsInformation(potenzeMensili, intercetta, coefficienteAngolare, sommaConsumiMedi);
			// PS now holds the sum of the twelve fitted powers, so dividing by 12 gives their
			// mean.
			return PS / 12;

		} else {
			if (sommaConsumiMedi >= sommaMediMassima) {

				PS = sommaPotenzeMedie;

			} else {

				Integer groupPotenzaMedia = getGruppoPotenza(sommaPotenzeMedie, qMan, conn);
				// Type 1 and type 2 coefficients are fetched for the same power group, and group 0
				// is used when no range matched.
				Float coefficientePotenza = getCoefficientePotenza(groupPotenzaMedia, 1, qMan, conn);
				Float coefficienteConsumiPotenza = getCoefficientePotenza(groupPotenzaMedia, 2, qMan, conn);
				Float coefficienteTtrasporto = getCoefficienteTrasporto(codiceTrasporto, qMan, conn);
				
				
				PS = (float) (0.0219111774  - 1.594e-07 * sommaConsumiMedi
						+ coefficientePotenza + coefficienteConsumiPotenza * sommaConsumiMedi + coefficienteTtrasporto);
				// If the sum above is zero, float division yields Infinity rather than throwing.
				PS = 1 / PS;
			}
			return PS;
		}
	}
	
	
	/**
	 * This returns 0 when no range matches, and throws when the query fails. If several ranges
	 * match, the last row wins.
	 */
	private Integer getGruppoPotenza(Float potenza, QueryManager qMan, Connection conn) {
		Integer group = Integer.valueOf(0);
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select gpo_id from GruppoPotenza where ");
			strBuilder.append(potenza + "  BETWEEN gpo_potenzaMin AND gpo_potenzaMax");

			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			for (Map<String, Object> record : rows) {
				group = Integer.parseInt(record.get("gpo_id").toString());
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return group;
	}
	
	
	/**
	 * Type 1 is used as a constant term and type 2 as a multiplier of consumption. It returns 0
	 * when no row is found, and throws when the query fails.
	 */
	private Float getCoefficientePotenza(Integer gruppoPotenza, Integer tipo, QueryManager qMan, Connection conn) {
		Float coefficiente = Float.valueOf(0);
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select cpo_coefficiente from CoefficienteGPotenza where ");
			strBuilder.append("cpo_gruppo =" +gruppoPotenza);
			strBuilder.append(" and cpo_tipoCoefficiente =" +tipo);


			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			for (Map<String, Object> record : rows) {
				coefficiente = Float.parseFloat(record.get("cpo_coefficiente").toString());
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return coefficiente;
	}

	
	
	/**
	 * Returns 0 when no row matches, keeps the last row's value when several match, and wraps any
	 * query failure in a RuntimeException.
	 */
	private Float getCoefficienteTrasporto(String codiceTrasporto, QueryManager qMan, Connection conn) {
		Float coefficiente = Float.valueOf(0);
		try {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("select ctr_coeff from CoefficienteTTrasporti where ");
			// apici raddoppiati per evitare SQL injection
			strBuilder.append("ctr_trasporto ='" +codiceTrasporto.replace("'", "''")+"'");
			


			List<Map<String, Object>> rows = qMan.executeQuery(strBuilder.toString(), conn);
			for (Map<String, Object> record : rows) {
				coefficiente = Float.parseFloat(record.get("ctr_coeff").toString());
			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return coefficiente;
	}

	
	
	/**
	 * Overwrites every month's power with the fitted value, including months that were -1, and
	 * adds each value to PS. It returns the same map it was given.
	 */
	private Map<Integer, PotenzaMensileDTO> fillMounthsInformation(Map<Integer, PotenzaMensileDTO> potenzeMensili,
			Float intercetta, Float coefficienteAngolare, Float sommaConsumiMedi) {
		
		for (int i = 1; i <= 12; i++) {
			
			PotenzaMensileDTO potenzaMensile = potenzeMensili.get(i);
			potenzaMensile.setPotenza(intercetta + coefficienteAngolare * potenzaMensile.getConsumo());
			System.out.println("mese : "+i +" potenza Mensile : " +potenzaMensile.getPotenza()+ " consumo mensile: "+potenzaMensile.getConsumo());
			PS +=potenzaMensile.getPotenza();
			potenzeMensili.put(i, potenzaMensile);

		}

		return potenzeMensili;

	}

}
