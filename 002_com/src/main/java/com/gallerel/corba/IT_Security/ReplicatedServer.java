package com.gallerel.corba.IT_Security;

/**
 * Object reference type of the IDL interface ReplicatedServer.
 */
public interface ReplicatedServer extends ReplicatedServerOperations, com.gallerel.corba.IT_ISF.ServiceObject {
}
