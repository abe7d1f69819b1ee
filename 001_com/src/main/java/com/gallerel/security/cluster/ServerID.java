package com.gallerel.security.cluster;

/**
 *  Security Server ID.
 */

public class ServerID {

    /**
     * The constructor always overwrites this value. Any int is accepted here, but ClusterManager
     * rejects IDs of zero or less.
     */
    private int  serverID = -1;


    /**
     * Create ServerID.
     *
     * @param ID the security server id.
     */ 
    public ServerID(int ID) {
       this.serverID = ID;
    }


    /**
     * Get the security server ID.
     * 
     * @return the security server ID
     */
    public int getID() {
        return serverID;
    }

}
