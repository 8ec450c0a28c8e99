/*
 * Turns a query's result set into a list of row maps, so callers need no JDBC types beyond the
 * connection they pass in.
 */
package com.tormero.pricing.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryManager
{
	/**
	 * Runs the query on the given connection and returns one map per row, keyed by column label.
	 * The connection stays open; the statement and its result set are closed.
	 */
	public List<Map<String, Object>> executeQuery(String query, Connection conn) throws SQLException
	{
		// A query with no rows yields an empty list, never null.
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		Statement stmt = conn.createStatement();
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next())
			{
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++)
				{
					// Keys are column labels, so an alias given with AS becomes the key, and two
					// columns with the same label leave only the last one's value.
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
		}
		finally
		{
			stmt.close();
		}
		return rows;
	}
}
