/*
 * Checked exception with an optional detail message passed to Exception.
 */
package com.gallerel.corba.security.services;

public class SecInitException extends Exception
{

    public SecInitException()
    {
    }

    public SecInitException(String str)
    {
        super(str);
    }
}
