/*
 * Extends the registry reference type with the NodeDaemonRegistry2Operations methods.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface NodeDaemonRegistry2 extends NodeDaemonRegistry2Operations, NodeDaemonRegistry {
}
