/*
 * Holds only value, 157, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ND_OBSERVER_UNREGISTERED
{
    public static final int value = 157;
}
