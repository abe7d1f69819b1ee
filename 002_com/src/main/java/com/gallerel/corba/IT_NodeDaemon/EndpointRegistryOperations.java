/*
 * Operations of the endpoint registry: list the registered replicas or their raw ids, and find one
 * replica's object reference by id.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface EndpointRegistryOperations
{
    public com.gallerel.corba.IT_PersistentServer.EndpointReplica[] list();

    public byte[][] list_ids();

    public org.omg.CORBA.Object
            find( com.gallerel.corba.IT_PersistentServer.EndpointReplicaId id )
            throws com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;

} // EndpointRegistryOperations
