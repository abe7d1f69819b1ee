package com.gallerel.security.azmgr;

/**
 * This exception is thrown when an AuthorizationManager encounters an
 * association between entities that is not found.
 */
public class AssociationDoesNotExistException extends Exception
{
	/**
	 * Collect message.
	 */
	public AssociationDoesNotExistException(String msg)
	{
		// Keeps only the message; no cause or association details are stored.
		super(msg);
	}
}
