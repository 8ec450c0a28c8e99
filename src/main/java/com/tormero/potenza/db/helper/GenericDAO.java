/*
 * Base for data-access classes holding a JDBC connection and a fixed table name, with each
 * subclass supplying count().
 */
package com.tormero.potenza.db.helper;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class GenericDAO<T>
{
	protected Connection con;
	protected final String tableName;

	protected GenericDAO(Connection con, String tableName)
	{
		this.tableName = tableName;
		this.con = con;
	}

	public abstract int count() throws SQLException;

}
