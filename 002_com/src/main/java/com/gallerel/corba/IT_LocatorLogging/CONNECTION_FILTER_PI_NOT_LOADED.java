/*
 * Holds only value, 222, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface CONNECTION_FILTER_PI_NOT_LOADED
{
    public static final int value = 222;
}
