/*
 * Operation set for the force-kill registry: it adds killWithForce, which takes a process name and
 * a signal number and may raise ProcessNotExist, to the inherited registry operations.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface ProcessRegistryForceKillOperations extends ProcessRegistryOperations{
  void killWithForce (String proc_name, int sig) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist;}
