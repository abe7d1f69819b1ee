package com.gallerel.corba.IT_PersistentServer;

/**
 * Identifies an endpoint replica by the name of its ORB and its endpoint id.
 */
public final class EndpointReplicaId
    implements org.omg.CORBA.portable.IDLEntity {

    /**
     * The name of the ORB the replica belongs to.
     */
    public String orb_name;

    /**
     * The endpoint id of the replica.
     */
    public byte[] endpoint_id;

    /**
     * Leaves both fields null; they must be set before the struct is marshalled.
     */
    public EndpointReplicaId() {
    }

    /**
     * Stores the array reference as given, so later changes by the caller show through.
     */
    public EndpointReplicaId(String orb_name, byte[] endpoint_id) {
        this.orb_name = orb_name;
        this.endpoint_id = endpoint_id;
    }
}
