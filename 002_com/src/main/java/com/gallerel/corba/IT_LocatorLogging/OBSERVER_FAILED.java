/*
 * Holds only value, 160, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface OBSERVER_FAILED
{
    public static final int value = 160;
}
