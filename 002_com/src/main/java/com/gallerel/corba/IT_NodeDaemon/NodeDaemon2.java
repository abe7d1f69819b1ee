/*
 * Extends NodeDaemon with NodeDaemon2Operations, so each NodeDaemon2 reference also works as a
 * NodeDaemon.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface NodeDaemon2
    extends NodeDaemon2Operations, com.gallerel.corba.IT_NodeDaemon.NodeDaemon
{}
