/*
 * Holds only value, 94, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface UPDATE_NODE_DAEMON_DB_FAILED
{
    public static final int value = 94;
}
