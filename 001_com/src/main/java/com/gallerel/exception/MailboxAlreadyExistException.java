/*
 * Error 11 with empty detail; its message text is found by code.
 */
package com.gallerel.exception;

public class MailboxAlreadyExistException extends XDIException
{
    public MailboxAlreadyExistException()
    {
	super(11);
    }
}
