/*
 * Holds only value, 111, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface COULD_NOT_ACCESS_MASTER_ORB_DB
{
    public static final int value = 111;
}
