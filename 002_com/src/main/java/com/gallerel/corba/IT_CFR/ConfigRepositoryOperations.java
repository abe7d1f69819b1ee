/*
 * Lists the repository operations: the root scope, name and host, two time values, a master check,
 * a forced sync and shutdown.
 */
package com.gallerel.corba.IT_CFR;

public interface ConfigRepositoryOperations 
{
  ConfigScope get_root_scope ();
  String name ();
  String host ();
  long start_time ();
  long last_sync_time ();
  boolean is_master ();
  void force_sync ();
  void shutdown ();
} // interface ConfigRepositoryOperations
