package com.gallerel.services;

/**
 * Thrown by the ServiceManager when no InboundAdapter is registered under the name asked for.
 */
public class NoSuchInboundAdapterException extends RuntimeException
{
    public NoSuchInboundAdapterException(String name)
    {
        // The name asked for becomes the message.
        super(name);
    }
}
