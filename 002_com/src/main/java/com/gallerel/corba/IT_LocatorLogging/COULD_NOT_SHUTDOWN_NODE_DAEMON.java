/*
 * Holds only value, 100, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface COULD_NOT_SHUTDOWN_NODE_DAEMON
{
    public static final int value = 100;
}
