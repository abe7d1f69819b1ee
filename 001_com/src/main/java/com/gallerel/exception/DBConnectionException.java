/*
 * Error 61 with no detail; its message is the text stored under "61".
 */
package com.gallerel.exception;

public class DBConnectionException extends XDIException
{
    public DBConnectionException()
    {
	super(61);
    }
}
