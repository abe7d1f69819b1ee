/*
 * Error 42 with no detail; its message text is looked up by code.
 */
package com.gallerel.exception;

public class InvalidGroupNameException extends XDIException
{	
    public InvalidGroupNameException()
    {
	super(42);
    }
}
