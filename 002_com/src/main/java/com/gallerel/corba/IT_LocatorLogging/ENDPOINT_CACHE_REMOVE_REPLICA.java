/*
 * Holds only value, 152, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ENDPOINT_CACHE_REMOVE_REPLICA
{
    public static final int value = 152;
}
