/*
 * Contract for receiving named string parameters one at a time.
 */
package com.tormero.potenza.service;

public interface ServiceHelper
{
	public void setParameters(String name, String value);

}
