/*
 * Serializable holder for one month of a point's figures, filled by PotenzaCentralizzato from a
 * Competenza and stored in a map keyed by month.
 */
package com.tormero.potenza.dto;

import java.io.Serializable;

public class PotenzaMensileDTO implements Serializable
{

	private static final long serialVersionUID = 3847417712067618989L;
	private String pod;
	/**
	 * Stays 0 unless that month has a known power.
	 */
	private int annoRiferimento;
	private int meseRiferimento;
	/**
	 * The three bands are boxed Float; PotenzaCentralizzato sets them for every month and sums
	 * them into consumo.
	 */
	private Float fascia1;
	private Float fascia2;
	private Float fascia3;
	private Float consumo;
	/**
	 * A value of -1 marks a month with no power, and getPowerConst checks against it.
	 */
	private Float potenza;
	private String trasporto;
	/**
	 * Given the same value as trasporto, and only when that value is non-empty.
	 */
	private String codiceTrasporto;

	public String getPod()
	{
		return pod;
	}

	public void setPod(String pod)
	{
		this.pod = pod;
	}

	public int getAnnoRiferimento()
	{
		return annoRiferimento;
	}

	public void setAnnoRiferimento(int annoRiferimento)
	{
		this.annoRiferimento = annoRiferimento;
	}

	public int getMeseRiferimento()
	{
		return meseRiferimento;
	}

	public void setMeseRiferimento(int meseRiferimento)
	{
		this.meseRiferimento = meseRiferimento;
	}

	public Float getFascia1()
	{
		return fascia1;
	}

	public void setFascia1(Float fascia1)
	{
		this.fascia1 = fascia1;
	}

	public Float getFascia2()
	{
		return fascia2;
	}

	public void setFascia2(Float fascia2)
	{
		this.fascia2 = fascia2;
	}

	public Float getFascia3()
	{
		return fascia3;
	}

	public void setFascia3(Float fascia3)
	{
		this.fascia3 = fascia3;
	}

	public Float getConsumo()
	{
		return consumo;
	}

	public void setConsumo(Float consumo)
	{
		this.consumo = consumo;
	}

	public Float getPotenza()
	{
		return potenza;
	}

	public void setPotenza(Float potenza)
	{
		this.potenza = potenza;
	}

	public String getTrasporto()
	{
		return trasporto;
	}

	public void setTrasporto(String trasporto)
	{
		this.trasporto = trasporto;
	}

	public String getCodiceTrasporto()
	{
		return codiceTrasporto;
	}

	public void setCodiceTrasporto(String codiceTrasporto)
	{
		this.codiceTrasporto = codiceTrasporto;
	}

}
