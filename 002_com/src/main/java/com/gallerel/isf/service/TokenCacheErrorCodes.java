package com.gallerel.isf.service;

/**
 * Error codes used by the token cache.
 **/
public interface TokenCacheErrorCodes extends ErrorCodes
{
    /**
     * The base value for the error codes.
     **/
    public static final int IT_TOKEN_CACHE_ERR_BASE = 0x49541000;

    /**
     * Malformed value for max entries.
     **/
    public static final int ERR_MALFORMED_MAX_ENTRIES = IT_TOKEN_CACHE_ERR_BASE + 0x0001;
    
    /**
     * Malformed value for timeout ms.
     **/
    public static final int ERR_MALFORMED_TIMEOUT_MS = IT_TOKEN_CACHE_ERR_BASE + 0x0002;
}
