/*
 * Holds only value, 114, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface COULD_NOT_CONNECT_TO_MASTER
{
    public static final int value = 114;
}
