/*
 * Database kinds, used as keys for DbManager's date patterns and read from the service
 * configuration.
 */
package com.tormero.potenza;

public enum DB_TYPE{SQLLITE, SQLSERVER};
