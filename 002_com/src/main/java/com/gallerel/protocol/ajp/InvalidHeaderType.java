/*
 * Checked exception that carries either a detail message or a wrapped exception; the wrapping
 * constructor uses the wrapped exception's text as its message and keeps it for getRootException.
 */
package com.gallerel.protocol.ajp;

public class InvalidHeaderType extends java.lang.Exception
{
    protected Exception rootException;


    public InvalidHeaderType()
    {
        super();
    }


    public InvalidHeaderType(String detailMsg)
    {
        super(detailMsg);
    }


    public InvalidHeaderType(Exception rootException)
    {
        super(rootException.toString());
        this.rootException = rootException;
    }


    public Exception getRootException()
    {
        return rootException;
    }
}
