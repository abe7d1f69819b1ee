package com.gallerel.corba.IT_Security;

/**
 * Operations of the IDL interface ReplicatedServer, as the stub and skeleton carry them.
 */
public interface ReplicatedServerOperations extends com.gallerel.corba.IT_ISF.ServiceObjectOperations {
  void replicate(String srcname) throws SecReplicationException;

  /**
   * srcdocs travels as CompressedDocuments, a length-prefixed octet sequence.
   */
  void bulk_replicate(byte srcdocs[]) throws SecReplicationException;
}
