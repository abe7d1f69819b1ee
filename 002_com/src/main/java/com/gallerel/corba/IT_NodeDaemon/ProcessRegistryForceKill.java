/*
 * Remote registry reference type that offers every ProcessRegistry operation plus forced kill.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface ProcessRegistryForceKill extends ProcessRegistryForceKillOperations, com.gallerel.corba.IT_NodeDaemon.ProcessRegistry{
}
