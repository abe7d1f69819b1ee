/*
 * Holds only value, 205, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ACTIVE_KDM_PROCESS_INVALID_CHECKSUM
{
    public static final int value = 205;
}
