/*
 * Turns a Potenza request into one power figure in a ResponsePotenza. calculatePower first calls
 * getDistributionInformations, which builds a DTO per month and fills the instance fields with the
 * known-month count, sums, averages and the isCost flag. It then chooses a result from those
 * fields: with twelve known months it uses the average, with a constant power it uses the first
 * known value, and otherwise it hands the case to StimaPotenza.
 */
package com.tormero.potenza.service;

import com.tormero.potenza.domain.Potenza;
import com.tormero.potenza.domain.ResponsePotenza;
import com.tormero.potenza.dto.PotenzaMensileDTO;
import com.tormero.potenza.service.impl.energia.StimaPotenza;
import com.tormero.pricing.db.QueryManager;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PotenzaCentralizzato extends AbstractPotenzaService
{

	Map<String, Object> configurazioneDb = new HashMap<String, Object>();
	/**
	 * The following fields hold the results of the last getDistributionInformations call, and the
	 * next call overwrites them. A power of -1 marks a month with no power.
	 */
	boolean isCost = true;
	boolean isPresent = false;
	int numeroMesi = 0;
	Float sommaConsumi = 0f;
	Float sommaPotenza = 0f;
	Float sommaConsumiMedi = 0f;
	Float sommaPotenzaMedi = 0f;

	public PotenzaCentralizzato(Map<String, Object> conf)
	{
		super(conf);
		this.configurazioneDb = conf;
	}

	Logger log = LoggerFactory.getLogger(PotenzaCentralizzato.class);

	public ResponsePotenza calculatePower(Potenza potenza, QueryManager qMan,
			Connection conn) throws Exception
	{
		Float powerCalculated = 0f;
		Map<Integer, PotenzaMensileDTO> potenzaMensileMap = new LinkedHashMap<Integer, PotenzaMensileDTO>();
		ResponsePotenza rp = new ResponsePotenza();
		ResponsePotenza.PotenzaEnergiaResponse per = new ResponsePotenza.PotenzaEnergiaResponse();
		StimaService stimaEnergiaService = new StimaPotenza(configurazioneDb);

		potenzaMensileMap = getDistributionInformations(potenza.getConsumi()
				.getCompetenza());

		// numeroMesi counts only months whose power is not -1, so twelve entries with one power
		// missing fall through to the next checks.
		if (numeroMesi == 12)
		{
			powerCalculated = sommaPotenzaMedi; // 12 Mesi Pieni
		}
		else

		if (isCost)
		{
			// This branch runs when no two known powers differ, including when fewer than two are
			// known.
			powerCalculated = getPowerConst(potenzaMensileMap, qMan, conn);
		}
		else
		{

			// The averages cover only known months, while the map still holds every month with -1
			// where power is missing.
			powerCalculated = stimaEnergiaService.getAveragePower(numeroMesi,
					sommaConsumiMedi,
					sommaPotenzaMedi,
					potenzaMensileMap, qMan, conn);

		}

		per.setPotenza(powerCalculated);
		rp.setPotenzaEnergiaResponse(per);
		return rp;
	}

	private Map<Integer, PotenzaMensileDTO> getDistributionInformations(
			List<Potenza.Consumi.Competenza> compentences)
	{

		Map<Integer, PotenzaMensileDTO> potenzaMensileMap = new LinkedHashMap<Integer, PotenzaMensileDTO>();
		Iterator<Potenza.Consumi.Competenza> compenteceItr = compentences
				.iterator();
		isCost = isCostPower(compentences);
		// Resets the running totals so a second call on the same instance starts from zero.
		numeroMesi = 0;
		sommaConsumi = 0f;
		sommaPotenza = 0f;

		while (compenteceItr.hasNext())
		{
			PotenzaMensileDTO potenzaMensile = new PotenzaMensileDTO();
			Potenza.Consumi.Competenza competence = compenteceItr
					.next();
			potenzaMensile.setPod(competence.getPod());
			// Only months with a known power get a year and count toward numeroMesi.
			if (competence.getPotenza() != -1f)
			{
				isPresent = true;
				potenzaMensile.setAnnoRiferimento(competence.getAnno());
				numeroMesi++;
			}
			potenzaMensile.setMeseRiferimento(competence.getMese());
			potenzaMensile.setFascia1(competence.getConsumoF1());
			potenzaMensile.setFascia2(competence.getConsumoF2());
			potenzaMensile.setFascia3(competence.getConsumoF3());
			// Consumption is the sum of the three bands, for example 100 + 50 + 30 = 180.
			potenzaMensile.setConsumo(potenzaMensile.getFascia1()
					+ potenzaMensile.getFascia2() + potenzaMensile.getFascia3());
			// isPresent ties this check to the one above, so only known-power months add
			// consumption; resetting it stops the next month from inheriting the flag.
			if (isPresent)
			{
				sommaConsumi = sommaConsumi + potenzaMensile.getConsumo();
				isPresent = false;
			}

			if (competence.getPotenza() != -1f)
			{
				potenzaMensile.setPotenza(competence.getPotenza());
				sommaPotenza = sommaPotenza + potenzaMensile.getPotenza();
			}
			else
			{
				potenzaMensile.setPotenza(-1f);
			}

			// A null or empty transport leaves both trasporto and codiceTrasporto null.
			if (competence.getTrasporto() != null && !competence.getTrasporto().equals(""))
			{
				potenzaMensile.setTrasporto(competence.getTrasporto());
				potenzaMensile.setCodiceTrasporto(potenzaMensile.getTrasporto());
			}

			// The key is the month alone, so a repeated month replaces the earlier DTO but keeps
			// its position, while the sums above still count both.
			potenzaMensileMap.put(potenzaMensile.getMeseRiferimento(),
					potenzaMensile);
		}

		// This is float division by an int. Powers 3 and 4 over two known months average 3.5, and
		// with no known month both averages become NaN.
		sommaConsumiMedi = sommaConsumi / numeroMesi;
		sommaPotenzaMedi = sommaPotenza / numeroMesi;

		return potenzaMensileMap;

	}

	// true when every month with a known power has the same power value
	private boolean isCostPower(
			List<Potenza.Consumi.Competenza> compentences)
	{
		Potenza.Consumi.Competenza competenzaPrima = null;
		Potenza.Consumi.Competenza competenzaSucc = null;
		Iterator<Potenza.Consumi.Competenza> compenteceItr = compentences
				.iterator();
		List<Potenza.Consumi.Competenza> competenceList = copyIterator(compenteceItr);
		Object[] competenceArray = competenceList.toArray();
		int i = 0;
		int j = 1;
		Object[] competenceListSoloValorizzati = getCompetenzeValorizzate(competenceArray);

		// Compares each adjacent pair of the filtered powers, and zero or one element returns
		// true. For example, 3, -1, 3, 4.5 filters to 3, 3, 4.5, and the pair (3, 4.5) gives
		// false.
		for (i = 0; j < competenceListSoloValorizzati.length; i++, j++)
		{
			competenzaPrima = (Potenza.Consumi.Competenza) competenceListSoloValorizzati[i];
			competenzaSucc = (Potenza.Consumi.Competenza) competenceListSoloValorizzati[j];
			
			if (competenzaPrima.getPotenza() != -1f || competenzaSucc.getPotenza() != -1f)
			{
				if (competenzaPrima.getPotenza() != competenzaSucc.getPotenza())
					return false;
			}
			else
			{
				continue;
			}
		}

		return true;
	}
	
	private Object[] getCompetenzeValorizzate(Object[] fullCompetence)
	{
		Potenza.Consumi.Competenza competenzaCompleta = null;
		List<Potenza.Consumi.Competenza> competenzeValorizzate = new ArrayList<Potenza.Consumi.Competenza>();
		for (int i = 0; i < fullCompetence.length; i++)
		{
			competenzaCompleta = (Potenza.Consumi.Competenza) fullCompetence[i];
			if (competenzaCompleta.getPotenza() != -1f)
			{
				competenzeValorizzate.add(competenzaCompleta);
			}
		}
		return competenzeValorizzate.toArray();
	}

	private static <T> List<T> copyIterator(Iterator<T> iter)
	{
		List<T> copy = new ArrayList<T>();
		while (iter.hasNext())
			copy.add(iter.next());
		return copy;
	}

	private Float getPowerConst(
			Map<Integer, PotenzaMensileDTO> potenzaMensileMap, QueryManager qMan, Connection conn)
	{

		Iterator<Integer> iterator = potenzaMensileMap.keySet().iterator();
		Integer key = 0;
		PotenzaMensileDTO pmDTO = null;

		while (iterator.hasNext())
		{
			key = iterator.next();
			pmDTO = potenzaMensileMap.get(key);
			
			// Returns the first month in insertion order whose power is known, or null when none
			// is.
			if (pmDTO.getPotenza() != -1)
				return pmDTO.getPotenza();
		}
		
		return null;
	}

	@Override
	public Float getAveragePower(int numeroMesi, Float sommaConsumiMedi,
			Float sommaPotenzeMedie,
			Map<Integer, PotenzaMensileDTO> potenzeMensili, QueryManager qMan,
			Connection conn)
	{
		// Builds a new StimaPotenza from the stored configuration and passes the arguments to it
		// unchanged.
		return new StimaPotenza(configurazioneDb).getAveragePower(numeroMesi, sommaConsumiMedi,
				sommaPotenzeMedie, potenzeMensili, qMan, conn);
	}

}
