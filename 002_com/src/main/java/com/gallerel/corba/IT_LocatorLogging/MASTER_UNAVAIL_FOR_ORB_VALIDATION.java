/*
 * Holds only value, 105, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface MASTER_UNAVAIL_FOR_ORB_VALIDATION
{
    public static final int value = 105;
}
