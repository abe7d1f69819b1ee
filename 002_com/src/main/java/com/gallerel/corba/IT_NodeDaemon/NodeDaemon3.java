/*
 * Reference type combining the NodeDaemon3 operations with the NodeDaemon2 interface.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface NodeDaemon3
    extends NodeDaemon3Operations, NodeDaemon2
{
} // interface NodeDaemon3
