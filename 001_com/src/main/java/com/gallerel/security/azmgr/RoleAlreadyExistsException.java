package com.gallerel.security.azmgr;

/**
 * This exception is thrown when an AuthorizationManager is asked to create a role that already exists.
 */
public class RoleAlreadyExistsException extends Exception
{
	/**
	 * Collect message.
	 */
	public RoleAlreadyExistsException(String msg)
	{
		super(msg);
	}
}
