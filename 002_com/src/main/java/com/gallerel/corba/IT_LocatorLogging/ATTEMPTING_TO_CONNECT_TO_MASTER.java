/*
 * Holds only value, 113, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface ATTEMPTING_TO_CONNECT_TO_MASTER
{
    public static final int value = 113;
}
