/*
 * Checked exception with an optional message and no extra state.
 */
package com.gallerel.corba.security.services;

public class SecInitException extends Exception
{
    public SecInitException(String message)
    {
        super(message);
    }

    public SecInitException()
    {
        super();
    }
}
