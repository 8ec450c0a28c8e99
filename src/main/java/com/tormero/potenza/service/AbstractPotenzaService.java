/*
 * Base for estimation services. It reads the database type, driver and URL from the configuration
 * map under DbManager's keys; a missing key leaves its field null, and a value of the wrong type
 * throws ClassCastException.
 */
package com.tormero.potenza.service;

import com.tormero.potenza.DB_TYPE;
import com.tormero.potenza.db.DbManager;

import java.util.Map;

public abstract class AbstractPotenzaService implements StimaService
{
	
	protected DbManager dbManager = new DbManager();
	protected DB_TYPE type;
	protected String driver;
	protected String url;

	public AbstractPotenzaService(Map<String, Object> conf) {
		type = (DB_TYPE) conf.get(DbManager.DBTYPE);
		driver = (String) conf.get(DbManager.DRIVER);
		url = (String) conf.get(DbManager.URL);
	}

}
