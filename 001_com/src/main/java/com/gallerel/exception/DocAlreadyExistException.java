/*
 * Error 21 with no detail string; its message is found by that code.
 */
package com.gallerel.exception;

public class DocAlreadyExistException extends XDIException
{
    public DocAlreadyExistException()
    {
	super(21);
    }
}
