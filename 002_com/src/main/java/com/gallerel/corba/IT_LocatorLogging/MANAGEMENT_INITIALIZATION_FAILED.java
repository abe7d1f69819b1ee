/*
 * Holds only value, 216, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface MANAGEMENT_INITIALIZATION_FAILED
{
    public static final int value = 216;
}
