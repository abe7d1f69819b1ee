/*
 * Holds only value, 224, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface CONNECTION_FILTER_INVALID_ADDRESS
{
    public static final int value = 224;
}
