package com.gallerel.services;

/**
 * Thrown by the ServiceManager when no Service is registered under the name asked for.
 */
public class NoSuchServiceException extends RuntimeException
{
    public NoSuchServiceException(String name)
    {
        // The name asked for becomes the message.
        super(name);
    }
}
