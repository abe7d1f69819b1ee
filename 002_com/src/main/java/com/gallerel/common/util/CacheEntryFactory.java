package com.gallerel.common.util;

/**
 * Builds a cache value on demand for a key.
 */
public interface CacheEntryFactory 
{
    /**
     * Create an entry from the given key.
     */
    public Object createInstance(Object key);
}
