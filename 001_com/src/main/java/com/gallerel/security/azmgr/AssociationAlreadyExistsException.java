package com.gallerel.security.azmgr;

/**
 * This exception is thrown when an AuthorizationManager encounters an
 * association between entities that already exists.
 */
public class AssociationAlreadyExistsException extends Exception
{
	/**
	 * Collect message.
	 */
	public AssociationAlreadyExistsException(String msg)
	{
		// Keeps only the message; no cause or association details are stored.
		super(msg);
	}
}
