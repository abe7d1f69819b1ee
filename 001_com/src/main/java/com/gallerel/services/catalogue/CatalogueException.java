/*
 * Checked exception carrying an optional reason and an integer error code.
 */
package com.gallerel.services.catalogue;

public class CatalogueException extends Exception
{
	/**
	 * Stays 0 unless the two-argument constructor sets it.
	 */
	private int errorCode = 0;

	public CatalogueException ()
	{
	}

	public CatalogueException (String reason)
	{
		super (reason);
	}

	public CatalogueException (String reason, int code)
	{
		super (reason);
		errorCode = code;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
	
}
