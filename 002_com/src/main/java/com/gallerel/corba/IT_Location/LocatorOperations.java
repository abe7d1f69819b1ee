package com.gallerel.corba.IT_Location;

public interface LocatorOperations
{
  // A human readable name for this ORB domain.
  String domain_name ();
  String name ();
  String host ();

  /**
   * Lists the names of the services known to this daemon.
   */
  String[] list_services ();

  org.omg.CORBA.Object resolve_service (String service_name) throws com.gallerel.corba.IT_Location.LocatorPackage.InvalidName;

  /**
   * Notifies that the ORB daemon shutdown has completed.
   */
  void shutdown_complete (boolean is_exiting);

  /**
   * Takes no arguments and returns nothing, so its reply carries no data.
   */
  void heartbeat_daemons ();

  /**
   * Whether this instance of the daemon is the master
   * daemon in its domain.
   */
  boolean is_master ();
  /**
   * Both times go over the wire as TimeBase TimeT values, which are 64-bit integers.
   */
  long last_sync_time ();
  long start_time ();
}
