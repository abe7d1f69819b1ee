package com.gallerel.security;

/**
 * The crypto toolkit could not read, convert or check a certificate or credential a key store
 * was handed.
 */
public class NativeUtilException extends KeyStoreException
{
    public NativeUtilException(String msg)
    {
        super(msg);
    }
}
