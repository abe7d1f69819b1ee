package com.gallerel.security.azmgr;

/**
 * This exception is thrown when an AuthorizationManager is asked for a principal it does not hold.
 */
public class PrincipalDoesNotExistException extends Exception
{
	/**
	 * Collect message.
	 */
	public PrincipalDoesNotExistException(String msg)
	{
		// The message is the only detail; no cause is attached.
		super(msg);
	}
}
