package com.gallerel.security.azmgr;

/**
 * This exception is thrown when the authorization manager fails to carry out a request.
 */
public class AuthorizationManagerException extends Exception
{
	/**
	 * Collect message.
	 */
	public AuthorizationManagerException(String msg)
	{
		// The message is the only detail; no cause is attached.
		super(msg);
	}
}
