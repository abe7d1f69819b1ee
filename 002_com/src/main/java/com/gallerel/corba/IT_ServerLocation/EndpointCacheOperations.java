package com.gallerel.corba.IT_ServerLocation;

import com.gallerel.corba.IT_PersistentServer.EndpointReplica;

/**
 * Operations of the IDL interface EndpointCache, as the stub and skeleton carry them.
 */
public interface EndpointCacheOperations {
  void add(EndpointReplica replica, java.lang.String daemonName);

  /**
   * Takes an array of ids, so one call can remove several entries.
   */
  void remove(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId[] epIids);

  void remove_daemon_entries(java.lang.String daemonName);
}
