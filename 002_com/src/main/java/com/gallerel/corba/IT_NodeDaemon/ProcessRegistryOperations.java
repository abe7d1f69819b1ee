/*
 * Java signatures of the process registry: finding a process by name, listing names or Process
 * references, starting a named process from start-up information, killing one with a signal, and
 * shutting one down. ProcessRegistry extends these for clients, and the force-kill tie forwards
 * each one to its delegate.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface ProcessRegistryOperations{
  com.gallerel.corba.IT_NodeDaemon.Process find (String nm) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
  String[] list_names ();
  com.gallerel.corba.IT_NodeDaemon.Process[] list ();
  void start_process (String nm, com.gallerel.corba.IT_LocationCommon.StartUpInformation si, boolean run_first) throws com.gallerel.corba.IT_PersistentServer.ProcessExist, com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
  void kill (String nm, int sig) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
  void shutdown (String nm) throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_NodeDaemon.NotConnected;}
