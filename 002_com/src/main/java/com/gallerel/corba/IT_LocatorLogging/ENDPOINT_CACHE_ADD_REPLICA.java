/*
 * Holds only value, 151, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ENDPOINT_CACHE_ADD_REPLICA
{
    public static final int value = 151;
}
