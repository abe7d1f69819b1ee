/*
 * Holds only value, 153, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ENDPOINT_CACHE_REMOVE_DAEMON_ENTRIES
{
    public static final int value = 153;
}
