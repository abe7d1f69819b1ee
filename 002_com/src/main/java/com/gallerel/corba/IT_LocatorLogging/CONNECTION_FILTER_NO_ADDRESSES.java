/*
 * Holds only value, 223, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface CONNECTION_FILTER_NO_ADDRESSES
{
    public static final int value = 223;
}
