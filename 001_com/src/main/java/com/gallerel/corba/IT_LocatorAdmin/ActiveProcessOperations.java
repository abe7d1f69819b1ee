package com.gallerel.corba.IT_LocatorAdmin;

/**
 * Client-side operations of an ActiveProcess reference; each call may go remote.
 */
public interface ActiveProcessOperations 
{

  com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] active_orbs ();

  // Retrieve the name of the process
  java.lang.String name ();

  // activation status
  boolean is_activated ();

  // Retrieve the name of the node daemon
  java.lang.String node_daemon_name ();

  // Retrieve the pid of the process
  java.lang.String pid ();

  com.gallerel.corba.IT_IMRAdmin.Process process_info ();

  long start_time ();
  void kill (int signal);
  /**
   * Throws NotConnected when the process cannot be reached to shut it down.
   */
  void shutdown () throws com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected;
} // interface ActiveProcessOperations
