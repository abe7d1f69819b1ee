/*
 * Error 10 with no detail; its message is looked up by code.
 */
package com.gallerel.exception;

public class MailboxNotFoundException extends XDIException
{
    public MailboxNotFoundException()
    {
	super(10);
    }
}
