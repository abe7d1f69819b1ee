package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;

/**
 * A datagram endpoint that can belong to at most one multicast group at a time.
 */
public interface IPMulticastEndpoint extends DatagramEndpoint {

    // 
    // This operation is used by a multicast endpoint to join a 
    // multicast group specified by the address parameter.
    //
    void join_group ( 
        IPAddress multicast_addr 
    );


    // 
    // This operation is used by a multicast endpoint to remove itself
    // as a member of the current multicast group it has joined with 
    // join_group ().
    //
    void leave_group ();


    // 
    // This operation retrieves the current joined multicast group
    // address.
    //
    IPAddress current_group ();


    // 
    // This attribute manages the time to live of outgoing
    // multicast packets.
    //
    byte outgoing_TTL ();
    /**
     * The byte is signed; TTL values above 127 are passed as negatives.
     */
    void outgoing_TTL ( byte ttl );

};
