package com.gallerel.services;

/**
 * Thrown by the ServiceManager when no Server is registered under the name asked for.
 */
public class NoSuchServerException extends RuntimeException
{
    public NoSuchServerException(String name)
    {
        // The name asked for becomes the message.
        super(name);
    }
}
