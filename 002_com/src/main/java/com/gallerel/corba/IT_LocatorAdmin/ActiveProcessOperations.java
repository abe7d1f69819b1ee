/*
 * Operations of an active process: its identity, start details, activation state and running ORBs,
 * plus requests to kill it or shut it down.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected;

public interface ActiveProcessOperations  {
  String name();
  com.gallerel.corba.IT_IMRAdmin.Process process_info();
  String node_daemon_name();
  long start_time();
  String pid();
  boolean is_activated();
  ActiveORBEntry[] active_orbs();
  void kill(int graceful_timeout);
  void shutdown() throws NotConnected;

}
