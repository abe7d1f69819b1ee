/*
 * Holds only value, 99, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface NO_STARTUP_INFO
{
    public static final int value = 99;
}
