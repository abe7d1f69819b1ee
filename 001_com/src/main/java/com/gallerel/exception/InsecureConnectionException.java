/*
 * Error 80 without detail; its message is the text stored for "80".
 */
package com.gallerel.exception;

public class InsecureConnectionException extends XDIException
{
    public InsecureConnectionException()
    {
	super(80);
    }
}
