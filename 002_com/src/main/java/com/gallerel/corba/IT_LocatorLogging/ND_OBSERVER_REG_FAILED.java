/*
 * Holds only value, 159, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ND_OBSERVER_REG_FAILED
{
    public static final int value = 159;
}
