/*
 * Scoped IDL name IT_NodeDaemon::NodeDaemonRegistry held as a shared string constant.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface NODE_DAEMON_REGISTRY
{
    public static final String value = "IT_NodeDaemon::NodeDaemonRegistry";

}
