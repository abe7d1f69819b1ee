/*
 * Holds only value, 215, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface MANAGEMENT_INITIALIZED
{
    public static final int value = 215;
}
