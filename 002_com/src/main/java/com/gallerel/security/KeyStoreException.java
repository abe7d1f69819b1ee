package com.gallerel.security;

/**
 * A key store could not store or read a certificate or credential.
 */
public class KeyStoreException extends Exception
{
    /**
     * Carries a message only, so wrapped causes such as SQL errors lose their stack.
     */
    public KeyStoreException(String msg)
    {
        super(msg);
    }
}
