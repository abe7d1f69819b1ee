/*
 * Error 2 with no detail; its message is the text stored for "2".
 */
package com.gallerel.exception;

public class RepositoryAlreadyExistException extends XDIException
{
    public RepositoryAlreadyExistException()
    {
	super(2);
    }
}
