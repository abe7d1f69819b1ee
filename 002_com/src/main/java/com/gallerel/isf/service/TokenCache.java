package com.gallerel.isf.service;

/**
 * A cache of tokens, keyed by the encoded token.
 **/
public interface TokenCache extends Service
{
    /** The service type under which the service manager registers this service. **/
    public static final String SERVICE_TYPE = "TokenCache";

    /**
     * Entries are looked up and removed by the encoded token bytes.
     */
    public TokenCacheRecord find(byte[] key) throws BadParam;

    public void remove(byte[] key) throws BadParam;

    public void clear();
}
