package com.gallerel.security.replicate;

import com.gallerel.security.cluster.ServerID;

import java.util.Properties;

/**
 * Selects the replica servers for the current server.
 */
public interface  ReplicaSelector {

    /**
     * ReplicateThread calls this before asking for replicas.
     */
    public void init(ServerID currentServer);

    /**
     * ReplicateThread stops when this returns null.
     */
    public Properties[] getReplicaServers();    
}
