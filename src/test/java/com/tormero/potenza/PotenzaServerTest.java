/*
 * Runs the real server against a temporary properties file and a file-backed SQLite database. It
 * checks that a malformed body gets a 400 and that the same server then answers a valid request
 * with 200 and the expected power. The rows are added after startup, so they go into tables made
 * by applicaSchema.
 */
package com.tormero.potenza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

class PotenzaServerTest
{
	@Test
	void rispondeConLaPotenzaEContinuaDopoUnErrore() throws Exception
	{
		File cartella = Files.createTempDirectory("potenza").toFile();
		// A file database rather than a memory one, so the server's connections and the test's own
		// connection see the same data.
		String url = "jdbc:sqlite:" + new File(cartella, "potenza.db").getPath();
		File impostazioni = new File(cartella, "potenza.properties");
		FileWriter scrittore = new FileWriter(impostazioni);
		// PORT=0 lets the system choose the port, which is read back from the server when the
		// address is built.
		scrittore.write("DB-TYPE=SQLLITE\nDB-DRIVER=org.sqlite.JDBC\nDB-URL=" + url + "\nPORT=0\n");
		scrittore.close();
		HttpServer server = PotenzaServer.avvia(new String[] { impostazioni.getPath() });
		try
		{
			// the tables come from the start; the rows are the operator's
			Connection conn = DriverManager.getConnection(url);
			// A single group spanning 0 to 30 holds mean power 15, and its coefficients equal
			// group 2's in the other test, so the expected result is again 20.
			PotenzaCentralizzatoTest.inserisci(conn, "insert into GruppoPotenza values (?, ?, ?)", 1, 0, 30);
			PotenzaCentralizzatoTest.inserisci(conn, "insert into CoefficienteGPotenza values (?, ?, ?)", 1, 1, 0.0083279226);
			PotenzaCentralizzatoTest.inserisci(conn, "insert into CoefficienteGPotenza values (?, ?, ?)", 1, 2, 0.00001);
			PotenzaCentralizzatoTest.inserisci(conn, "insert into CoefficienteTTrasporti values (?, ?)", "TR1", 0.005);
			conn.close();

			// C = 1500, powers 10, 10, 20, 20 uncorrelated with it:
			// 1 / (0.0219111774 - 1.594e-7 * 1500 + 0.0083279226 + 0.00001 * 1500 + 0.005) = 20
			int[] consumi = PotenzaCentralizzatoTest.CONSUMI_BASSI;
			StringBuilder richiesta = new StringBuilder("<potenza><consumi>");
			for (int i = 0; i < 12; i++)
			{
				richiesta.append("<competenza><pod>IT001E1</pod><anno>2025</anno><mese>" + (i + 1) + "</mese><consumoF1>"
						+ consumi[i] / 2 + "</consumoF1><consumoF2>" + consumi[i] * 3 / 10 + "</consumoF2><consumoF3>"
						+ consumi[i] / 5 + "</consumoF3><potenza>" + PotenzaCentralizzatoTest.POTENZE_NON_CORRELATE[i] + "</potenza><trasporto>TR1</trasporto></competenza>");
			}
			richiesta.append("</consumi></potenza>");

			String indirizzo = "http://127.0.0.1:" + server.getAddress().getPort() + "/potenza";
			// The unclosed tag makes unmarshalling throw, which the handler turns into a 400.
			HttpURLConnection http = invia(indirizzo, "<potenza>non chiuso");
			assertEquals(400, http.getResponseCode());
			http = invia(indirizzo, richiesta.toString());
			assertEquals(200, http.getResponseCode());
			// The \A delimiter makes the single token the whole response body.
			String risposta = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			assertTrue(risposta.contains("<potenza>20.0</potenza>"), risposta);
		}
		finally
		{
			// Stopping with no delay frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	private HttpURLConnection invia(String indirizzo, String corpo) throws Exception
	{
		HttpURLConnection http = (HttpURLConnection) new URL(indirizzo).openConnection();
		http.setRequestMethod("POST");
		// setDoOutput is needed before the body can be written; the request is completed when the
		// response code is read.
		http.setDoOutput(true);
		OutputStream out = http.getOutputStream();
		out.write(corpo.getBytes("UTF-8"));
		out.close();
		return http;
	}
}
