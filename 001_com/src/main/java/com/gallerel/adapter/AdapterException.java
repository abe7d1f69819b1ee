package com.gallerel.adapter;

/**
 * Raised by an adapter that cannot be readied, halted or driven.
 */
public class AdapterException extends Exception
{
    public AdapterException(String reason)
    {
        // The reason becomes the exception's message.
        super(reason);
    }
}
