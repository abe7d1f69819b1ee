/*
 * Holds only value, 115, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface NODE_DAEMON_NO_RESPOND
{
    public static final int value = 115;
}
