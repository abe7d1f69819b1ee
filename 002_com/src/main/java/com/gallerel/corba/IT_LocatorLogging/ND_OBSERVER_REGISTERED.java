/*
 * Holds only value, 156, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ND_OBSERVER_REGISTERED
{
    public static final int value = 156;
}
