/*
 * Error 72; an optional string is kept as detail for getDetailedMessage.
 */
package com.gallerel.exception;

public class InvalidTPNameException extends XDIException
{
    public InvalidTPNameException()
    {
	super(72);
    }

    public InvalidTPNameException(String errmsg)
    {
	super(72, errmsg);
    }
}
