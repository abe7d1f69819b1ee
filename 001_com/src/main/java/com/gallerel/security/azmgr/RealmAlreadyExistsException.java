package com.gallerel.security.azmgr;

/**
 * This exception is thrown when an AuthorizationManager is asked to create a realm that already exists.
 */
public class RealmAlreadyExistsException extends Exception
{
	/**
	 * Collect message.
	 */
	public RealmAlreadyExistsException(String msg)
	{
		// The message is the only detail; no cause is attached.
		super(msg);
	}
}
