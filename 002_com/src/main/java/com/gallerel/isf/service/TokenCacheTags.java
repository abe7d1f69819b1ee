package com.gallerel.isf.service;

/**
 * Configuration tags used by the token cache to configure the cache.
 **/
public interface TokenCacheTags extends BaseConfigTags
{
    /**
     * The prefix for a tag that stores the maximum number of entries
     * allowed in the Authentication cache.
     **/
    String TAG_MAX_ENTRIES = "max_entries";
    
    /**
     * The prefix for a tag that stores the timeout value.
     **/
    String TAG_TIMEOUT_MS = "timeout_ms";
    
    /**
     * Disabled value in milliseconds.
     **/
    String VAL_DISABLED = "0";
    
    /**
     * Infinite timeout value in milliseconds.
     **/
    String VAL_INFINITE = "-1";
}
