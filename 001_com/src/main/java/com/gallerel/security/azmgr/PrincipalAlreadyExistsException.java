package com.gallerel.security.azmgr;

/**
 * This exception is thrown when an AuthorizationManager is asked to create a principal that already exists.
 */
public class PrincipalAlreadyExistsException extends Exception
{
	/**
	 * Collect message.
	 */
	public PrincipalAlreadyExistsException(String msg)
	{
		// The message is the only detail; no cause is attached.
		super(msg);
	}
}
