/*
 * Error 12 with empty detail; its message is fetched by that code.
 */
package com.gallerel.exception;

public class InvalidMailboxNameException extends XDIException
{	
    public InvalidMailboxNameException()
    {
	super(12);
    }
}
