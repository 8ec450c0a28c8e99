/*
 * Contract for estimating one power value from month counts, averages and per-month DTOs, using
 * query access and a JDBC connection.
 */
package com.tormero.potenza.service;

import com.tormero.potenza.dto.PotenzaMensileDTO;
import com.tormero.pricing.db.QueryManager;

import java.sql.Connection;
import java.util.Map;

public interface StimaService
{
	public Float getAveragePower(int numeroMesi, Float sommaConsumiMedi, Float sommaPotenzeMedie, Map<Integer, PotenzaMensileDTO> potenzeMensili, QueryManager qMan, Connection conn);
}
