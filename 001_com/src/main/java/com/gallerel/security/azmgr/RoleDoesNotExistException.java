package com.gallerel.security.azmgr;

/**
 * This exception is thrown when an AuthorizationManager is asked for a role it does not hold.
 */
public class RoleDoesNotExistException extends Exception
{
	/**
	 * Collect message.
	 */
	public RoleDoesNotExistException(String msg)
	{
		super(msg);
	}
}
