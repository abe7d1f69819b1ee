/*
 * Unchecked exception in the catalogue package, with optional reason text.
 */
package com.gallerel.services.catalogue;

public class NoSuchResourceException extends RuntimeException
{
    public NoSuchResourceException ()
    {
    }

	public NoSuchResourceException (String reason)
	{
        super (reason);
    }
}
