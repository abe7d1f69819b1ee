/*
 * Holds only value, 109, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface COULD_NOT_ACCESS_MASTER_PROCESS_DB
{
    public static final int value = 109;
}
