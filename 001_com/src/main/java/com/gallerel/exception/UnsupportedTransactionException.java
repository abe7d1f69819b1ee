/*
 * Error 73 with empty detail; its message is the text stored for "73".
 */
package com.gallerel.exception;

public class UnsupportedTransactionException extends XDIException
{
    public UnsupportedTransactionException()
    {
	super(73);
    }
}
