/*
 * Holds only value, 155, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface OBSERVER_UNREGISTERED
{
    public static final int value = 155;
}
