/*
 * Drives calculatePower end to end with twelve monthly readings built by calcola. Each test gets a
 * new in-memory database holding schema.sql plus fixed groups and coefficients. Every expected
 * value is worked out in the test, so a change in which rule or group is chosen shows up as a
 * wrong number.
 */
package com.tormero.potenza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormero.potenza.db.DbManager;
import com.tormero.potenza.domain.Potenza;
import com.tormero.potenza.dto.PotenzaMensileDTO;
import com.tormero.potenza.service.PotenzaCentralizzato;
import com.tormero.potenza.service.StimaService;
import com.tormero.pricing.db.QueryManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test per rule of calculatePower, on an in-memory SQLite database holding schema.sql.
 */
class PotenzaCentralizzatoTest
{
	/**
	 * Marks a month whose power is unknown; such months are left out of the known-power rules, as
	 * the all-6 test shows.
	 */
	private static final float N = -1f;
	/**
	 * The known months are 10, 10, 20 and 20, so their mean power is 15.
	 */
	static final float[] POTENZE_NON_CORRELATE = { 10, 10, 20, 20, N, N, N, N, N, N, N, N };
	/**
	 * The four known months average (1000 + 2000 + 2000 + 1000) / 4 = 1500, the C used in the
	 * coefficient tests.
	 */
	static final int[] CONSUMI_BASSI = { 1000, 2000, 2000, 1000, 0, 0, 0, 0, 0, 0, 0, 0 };
	private Connection conn;
	/**
	 * JUnit makes a new test instance per method, so each test has its own service, and a repeated
	 * call within one test reuses it.
	 */
	private final PotenzaCentralizzato servizio = new PotenzaCentralizzato(configurazione());

	@BeforeEach
	void apriDatabase() throws Exception
	{
		// An in-memory database exists only on this connection, so every test starts empty and the
		// data is gone once it is closed after the test.
		conn = DriverManager.getConnection("jdbc:sqlite::memory:");
		PotenzaServer.applicaSchema(conn);
		// The low-consumption result of 20 only comes out with group 2's coefficients for mean
		// power 15, so these rows act as the bounds 0 to 12 and 12 to 30.
		inserisci(conn, "insert into GruppoPotenza values (?, ?, ?)", 1, 0, 12);
		inserisci(conn, "insert into GruppoPotenza values (?, ?, ?)", 2, 12, 30);
		// Group 1's coefficients of 0.5 would give a far different result, so picking the wrong
		// group fails the coefficient tests.
		inserisci(conn, "insert into CoefficienteGPotenza values (?, ?, ?)", 1, 1, 0.5);
		inserisci(conn, "insert into CoefficienteGPotenza values (?, ?, ?)", 1, 2, 0.5);
		inserisci(conn, "insert into CoefficienteGPotenza values (?, ?, ?)", 2, 1, 0.0083279226);
		inserisci(conn, "insert into CoefficienteGPotenza values (?, ?, ?)", 2, 2, 0.00001);
		// An empty transport code matches none of these rows and counts as 0, which gives the 1 /
		// 0.045 case.
		inserisci(conn, "insert into CoefficienteTTrasporti values (?, ?)", "TR1", 0.005);
		inserisci(conn, "insert into CoefficienteTTrasporti values (?, ?)", "TR2", 0.5);
	}

	@AfterEach
	void chiudiDatabase() throws Exception
	{
		conn.close();
	}

	@Test
	void dodiciPotenzeNoteDannoLaLoroMedia() throws Exception
	{
		// Mean of all twelve powers: (6 * 10 + 6 * 20) / 12 = 15.
		int[] consumi = { 1000, 2000, 1000, 2000, 1000, 2000, 1000, 2000, 1000, 2000, 1000, 2000 };
		float[] potenze = { 10, 10, 10, 10, 10, 10, 20, 20, 20, 20, 20, 20 };
		assertEquals(15f, calcola(consumi, potenze, "TR1"), 1e-4);
		// a second call on the same PotenzaCentralizzato counts its months again from 0
		assertEquals(15f, calcola(consumi, potenze, "TR1"), 1e-4);
	}

	@Test
	void potenzeNoteTutteUgualiDannoQuellaPotenza() throws Exception
	{
		int[] consumi = { 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 1000, 2000, 3000 };
		float[] potenze = { N, 6, 6, N, 6, 6, 6, N, N, 6, 6, N };
		assertEquals(6f, calcola(consumi, potenze, "TR1"), 1e-4);
	}

	@Test
	void correlazioneForteDaLaMediaDelleDodiciPotenzeStimate() throws Exception
	{
		// potenza = 0.01 * consumo on the known months: fitted 1, 2, 3, 4 and 7 on the eight
		// others, (10 + 56) / 12 = 5.5
		int[] consumi = { 100, 200, 300, 400, 700, 700, 700, 700, 700, 700, 700, 700 };
		float[] potenze = { 1, 2, 3, 4, N, N, N, N, N, N, N, N };
		assertEquals(5.5f, calcola(consumi, potenze, "TR1"), 1e-4);
	}

	@Test
	void correlazioneDeboleConConsumiAltiDaLaMediaDellePotenze() throws Exception
	{
		// consumption deviations -50000, 50000, 50000, -50000 against -5, -5, 5, 5: correlation 0
		int[] consumi = { 300000, 400000, 400000, 300000, 0, 0, 0, 0, 0, 0, 0, 0 };
		// The mean consumption of 350000 is high, so the plain mean power of 15 is returned and
		// the coefficients are not used.
		assertEquals(15f, calcola(consumi, POTENZE_NON_CORRELATE, "TR1"), 1e-4);
	}

	@Test
	void correlazioneDeboleConConsumiBassiUsaICoefficienti() throws Exception
	{
		// C = 1500, mean power 15 in group 2:
		// 1 / (0.0219111774 - 1.594e-7 * 1500 + 0.0083279226 + 0.00001 * 1500 + 0.005) = 1 / 0.05
		assertEquals(20f, calcola(CONSUMI_BASSI, POTENZE_NON_CORRELATE, "TR1"), 1e-3);
	}

	@Test
	void senzaTrasportoIlCoefficienteDiTrasportoVale0() throws Exception
	{
		// as above without the 0.005 of TR1: 1 / 0.045
		assertEquals(22.2222f, calcola(CONSUMI_BASSI, POTENZE_NON_CORRELATE, ""), 1e-3);
	}

	@Test
	void getAveragePowerComeStimaServiceDaLaStima() throws Exception
	{
		// the figures of correlazioneDeboleConConsumiAlti, as averages handed in: mean power 15
		Map<Integer, PotenzaMensileDTO> potenzeMensili = new HashMap<Integer, PotenzaMensileDTO>();
		// The figures are floats here because getAveragePower takes the averages themselves rather
		// than building them from requests.
		float[] consumi = { 300000, 400000, 400000, 300000, 0, 0, 0, 0, 0, 0, 0, 0 };
		for (int mese = 1; mese <= 12; mese++)
		{
			PotenzaMensileDTO potenzaMensile = new PotenzaMensileDTO();
			potenzaMensile.setConsumo(consumi[mese - 1]);
			potenzaMensile.setPotenza(POTENZE_NON_CORRELATE[mese - 1]);
			potenzeMensili.put(mese, potenzaMensile);
		}
		// The arguments 4, 350000 and 15 match the count, mean consumption and mean power of the
		// known months above.
		assertEquals(15f, ((StimaService) servizio).getAveragePower(4, 350000f, 15f, potenzeMensili, new QueryManager(), conn), 1e-4);
	}

	private static Map<String, Object> configurazione()
	{
		Map<String, Object> conf = new HashMap<String, Object>();
		conf.put(DbManager.DBTYPE, DB_TYPE.SQLLITE);
		conf.put(DbManager.DRIVER, "org.sqlite.JDBC");
		// Mirrors the map PotenzaServer builds from its properties; the connection is passed
		// separately to calculatePower.
		conf.put(DbManager.URL, "jdbc:sqlite::memory:");
		return conf;
	}

	private float calcola(int[] consumi, float[] potenze, String trasporto) throws Exception
	{
		Potenza potenza = new Potenza();
		potenza.setConsumi(new Potenza.Consumi());
		for (int i = 0; i < 12; i++)
		{
			Potenza.Consumi.Competenza competenza = new Potenza.Consumi.Competenza();
			competenza.setPod("IT001E00000001");
			competenza.setAnno(2025);
			competenza.setMese(i + 1);
			// The reading is split 50/30/20 across F1, F2 and F3, e.g. 1000 gives 500, 300 and
			// 200, which is exact for the multiples of 10 used here.
			competenza.setConsumoF1(consumi[i] / 2);
			competenza.setConsumoF2(consumi[i] * 3 / 10);
			competenza.setConsumoF3(consumi[i] / 5);
			competenza.setPotenza(potenze[i]);
			competenza.setTrasporto(trasporto);
			potenza.getConsumi().getCompetenza().add(competenza);
		}
		// Only the power field of the response is checked.
		return servizio.calculatePower(potenza, new QueryManager(), conn)
				.getPotenzaEnergiaResponse().getPotenza();
	}

	static void inserisci(Connection conn, String sql, Object... valori) throws Exception
	{
		// Values are bound by position starting at 1, and setObject takes the SQL type from each
		// value's Java type.
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < valori.length; i++)
			stmt.setObject(i + 1, valori[i]);
		stmt.executeUpdate();
		stmt.close();
	}
}
