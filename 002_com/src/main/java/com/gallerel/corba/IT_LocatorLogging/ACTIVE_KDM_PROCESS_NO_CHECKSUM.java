/*
 * Holds only value, 206, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ACTIVE_KDM_PROCESS_NO_CHECKSUM
{
    public static final int value = 206;
}
