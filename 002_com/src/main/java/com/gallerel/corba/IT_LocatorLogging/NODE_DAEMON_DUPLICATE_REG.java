/*
 * Holds only value, 96, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface NODE_DAEMON_DUPLICATE_REG
{
    public static final int value = 96;
}
