/*
 * Reads the settings, creates the database tables once, and then serves power calculations over
 * HTTP. avvia loads the properties and builds the configuration map. It opens one connection to
 * run applicaSchema, closes it, and only then starts listening. Each POST to /potenza is
 * unmarshalled into a Potenza, handed to a fresh PotenzaCentralizzato on a fresh connection, and
 * the resulting ResponsePotenza is marshalled back. Any failure becomes a 400 whose body is the
 * exception text.
 */
package com.tormero.potenza;

import com.tormero.potenza.db.DbManager;
import com.tormero.potenza.domain.Potenza;
import com.tormero.potenza.domain.ResponsePotenza;
import com.tormero.potenza.service.PotenzaCentralizzato;
import com.tormero.pricing.db.QueryManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import javax.xml.bind.JAXBContext;

/**
 * Reads the settings (potenza.properties, or the file named by the first argument), applies
 * schema.sql to DB-URL and answers POST /potenza with the power that PotenzaCentralizzato
 * computes.
 */
public class PotenzaServer
{
	public static void main(String[] args) throws Exception
	{
		avvia(args);
	}

	/**
	 * Returns the running server so a caller can read its bound port and stop it; a PORT of 0
	 * makes the system pick a free port.
	 */
	static HttpServer avvia(String[] args) throws Exception
	{
		Properties impostazioni = new Properties();
		InputStream in = args.length > 0 ? new FileInputStream(args[0])
				: PotenzaServer.class.getResourceAsStream("/potenza.properties");
		impostazioni.load(in);
		in.close();

		final String url = impostazioni.getProperty(DbManager.URL);
		final Map<String, Object> conf = new HashMap<String, Object>();
		// valueOf needs DB-TYPE to be exactly a DB_TYPE constant name, otherwise startup fails
		// here.
		conf.put(DbManager.DBTYPE, DB_TYPE.valueOf(impostazioni.getProperty(DbManager.DBTYPE)));
		conf.put(DbManager.DRIVER, impostazioni.getProperty(DbManager.DRIVER));
		conf.put(DbManager.URL, url);

		// Loading the driver class before the first DriverManager lookup ensures the driver is
		// registered for DB-URL.
		Class.forName(impostazioni.getProperty(DbManager.DRIVER));
		Connection conn = DriverManager.getConnection(url);
		applicaSchema(conn);
		conn.close();

		// The context is built once and shared by all requests, while a new marshaller and
		// unmarshaller are created per request because those are not thread-safe.
		final JAXBContext jaxb = JAXBContext.newInstance(Potenza.class, ResponsePotenza.class);
		HttpServer server = HttpServer.create(
				new InetSocketAddress(Integer.parseInt(impostazioni.getProperty("PORT"))), 0);
		server.createContext("/potenza", new HttpHandler()
		{
			public void handle(HttpExchange scambio) throws IOException
			{
				int stato = 200;
				byte[] risposta;
				try
				{
					Potenza potenza = (Potenza) jaxb.createUnmarshaller().unmarshal(scambio.getRequestBody());
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Every request gets its own connection, closed in the finally even when
					// calculatePower throws.
					Connection conn = DriverManager.getConnection(url);
					try
					{
						jaxb.createMarshaller().marshal(
								new PotenzaCentralizzato(conf).calculatePower(potenza, new QueryManager(), conn), out);
					}
					finally
					{
						conn.close();
					}
					risposta = out.toByteArray();
					scambio.getResponseHeaders().set("Content-Type", "application/xml");
				}
				catch (Exception e)
				{
					// Parse, calculation and database errors all end here, so the body is plain
					// exception text with no Content-Type set.
					stato = 400;
					risposta = String.valueOf(e).getBytes("UTF-8");
				}
				// The body length is known beforehand, so the response is sent with a fixed length
				// and close ends the exchange.
				scambio.sendResponseHeaders(stato, risposta.length);
				scambio.getResponseBody().write(risposta);
				scambio.close();
			}
		});
		server.start();
		return server;
	}

	static void applicaSchema(Connection conn) throws Exception
	{
		// Splitting on every semicolon means no statement in schema.sql may itself contain one;
		// the empty piece after the last semicolon is skipped by the length check.
		Scanner schema = new Scanner(PotenzaServer.class.getResourceAsStream("/schema.sql"), "UTF-8").useDelimiter(";");
		Statement stmt = conn.createStatement();
		while (schema.hasNext())
		{
			String sql = schema.next().trim();
			if (sql.length() > 0)
				stmt.executeUpdate(sql);
		}
		stmt.close();
		schema.close();
	}
}
