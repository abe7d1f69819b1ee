/*
 * Unchecked exception declared by AdapterStorageService methods, with optional reason text.
 */
package com.gallerel.services.adapterStorage;

public class AdapterStorageException extends RuntimeException
{
    public AdapterStorageException ()
    {
    }

	public AdapterStorageException (String reason)
	{
        super (reason);
    }
}
