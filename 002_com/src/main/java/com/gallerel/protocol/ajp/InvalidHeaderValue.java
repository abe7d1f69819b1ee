/*
 * Checked exception built from nothing, a detail message, or another exception; when wrapping,
 * that exception's toString() becomes the message and getRootException returns it, otherwise null.
 */
package com.gallerel.protocol.ajp;

public class InvalidHeaderValue extends Exception
{
    private Exception rootException;

    public InvalidHeaderValue()
    {
        super();
    }


    public InvalidHeaderValue(String detailMsg)
    {
        super(detailMsg);
    }


    public InvalidHeaderValue(Exception rootException)
    {
        super(rootException.toString());
        this.rootException = rootException;
    }

    public Exception getRootException()
    {
        return rootException;
    }
}
