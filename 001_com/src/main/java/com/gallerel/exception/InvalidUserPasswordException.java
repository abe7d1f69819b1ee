/*
 * Error 33 with empty detail; its message is the text stored for "33".
 */
package com.gallerel.exception;

public class InvalidUserPasswordException extends XDIException
{	
    public InvalidUserPasswordException()
    {
	super(33);
    }
}
