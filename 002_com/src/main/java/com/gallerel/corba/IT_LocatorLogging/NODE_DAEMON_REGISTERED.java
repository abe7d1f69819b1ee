/*
 * Holds only value, 95, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface NODE_DAEMON_REGISTERED
{
    public static final int value = 95;
}
