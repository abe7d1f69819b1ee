/*
 * Holds only value, 93, a compile-time constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_LocatorLogging;

public interface COULD_NOT_LOAD_ACTIVE_NODE_DAEMON_DB
{
    public static final int value = 93;
}
