/*
 * Holds only value, 97, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface NODE_DAEMON_UNREGISTERED
{
    public static final int value = 97;
}
