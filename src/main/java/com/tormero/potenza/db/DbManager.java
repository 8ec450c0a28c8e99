/*
 * Maps each DB_TYPE to a date pattern and names the configuration keys that AbstractPotenzaService
 * reads.
 */
package com.tormero.potenza.db;

import com.tormero.potenza.DB_TYPE;

import java.util.HashMap;
import java.util.Map;

public class DbManager
{
	private Map<DB_TYPE, String> formatDateMap = new HashMap<DB_TYPE, String>();
	public static final String DRIVER = "DB-DRIVER";
	public static final String URL = "DB-URL";
	public static final String DBTYPE = "DB-TYPE";
	public DbManager() 
	{
		formatDateMap = new HashMap<DB_TYPE, String>();
		formatDateMap.put(DB_TYPE.SQLLITE, "yyyy-MM-dd");
		formatDateMap.put(DB_TYPE.SQLSERVER, "yyyyMMdd");
	}

	public String getFormat(DB_TYPE type) 
	{
		// Both enum values are mapped, so only a null type returns null, as HashMap.get does.
		return formatDateMap.get(type);
	}
}
