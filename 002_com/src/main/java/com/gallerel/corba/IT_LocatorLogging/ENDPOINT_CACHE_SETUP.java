/*
 * Holds only value, 150, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ENDPOINT_CACHE_SETUP
{
    public static final int value = 150;
}
