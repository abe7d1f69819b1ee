/*
 * Holds only value, 154, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface OBSERVER_REGISTERED
{
    public static final int value = 154;
}
