package com.gallerel.security.azmgr;

/**
 * This exception is thrown when an AuthorizationManager is asked for a realm it does not hold.
 */
public class RealmDoesNotExistException extends Exception
{
	/**
	 * Collect message.
	 */
	public RealmDoesNotExistException(String msg)
	{
		// The message is the only detail; no cause is attached.
		super(msg);
	}
}
