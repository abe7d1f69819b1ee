/*
 * Checked exception that every AdapterMgmService method declares, with optional reason text.
 */
package com.gallerel.services.adapter;

public class AdapterConfigException extends Exception
{
	public AdapterConfigException ()
	{
		;
	}

	public AdapterConfigException (String reason)
	{
        super (reason);
    }

} // AdapterConfigException
