/*
 * Holds only value, 158, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface OBSERVER_QUEUE_FAILED
{
    public static final int value = 158;
}
