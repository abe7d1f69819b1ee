/*
 * Error 3 with no detail; its message is the stored text for "3".
 */
package com.gallerel.exception;

public class InvalidRepositoryNameException extends XDIException
{	
    public InvalidRepositoryNameException()
    {
	super(3);
    }
}
