/*
 * Holds only value, 112, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface MASTER_NOT_READY
{
    public static final int value = 112;
}
