package com.gallerel.corba.IT_PersistentServer;

/**
   Structure describing an ORB. 
 */
public final class ORB implements org.omg.CORBA.portable.IDLEntity {

    /**
       The name of the ORB. 
     */
    public String name;

    /**
       Specifies whether the ORB can activate. 
     */
    public boolean can_activate;

    /**
       The active endpoints of the ORB. 
     */
    public EndpointReplica[] active_endpoints;

    /**
     * Leaves all fields unset: name and active_endpoints null, can_activate false.
     */
    public ORB() {
    }

    /**
     * Stores active_endpoints by reference, so later changes to the array are visible here.
     */
    public ORB(String name, boolean can_activate,
            EndpointReplica[] active_endpoints) {
        this.name = name;
        this.can_activate = can_activate;
        this.active_endpoints = active_endpoints;
    }
}
