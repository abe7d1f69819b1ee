/*
 * Holds only value, 108, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface COULD_NOT_FIND_MASTER_PROCESS_DB
{
    public static final int value = 108;
}
