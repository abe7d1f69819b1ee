/*
 * Error 32 with no detail; its message is looked up by code.
 */
package com.gallerel.exception;

public class InvalidUserNameException extends XDIException
{	
    public InvalidUserNameException()
    {
	super(32);
    }
}
