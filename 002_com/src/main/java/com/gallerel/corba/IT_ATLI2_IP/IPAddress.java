package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.Pool;

import org.omg.TimeBase.UtcT;

/**
 * Java view of an IP node address plus port and protocol; the boolean queries classify the node
 * part only.
 */
public interface IPAddress extends Address {

    // 
    // This attribute provides access to the node address as raw octets.
    //
    byte[] node_octets();

    // 
    // This attribute provides access to the node address in literal form.
    //
    String node_literal();

    // 
    // This attribute provides access to the IP node name.
    //
    String node_name();

    // 
    // Resolve an IP node name to a node address, using a specific
    // transport pool instance.  
    //
    String resolve_node_name(
        Pool cache,
        UtcT time_out
    ) throws Failure;

    // 
    // This read-only attribute provides access to the port number to 
    // bind or connect with. 
    //
    short port();

    // 
    // This read-only attribute provides access to the IP transport
    // protocol, one of the PROTOCOL_* values.
    //
    byte protocol();

    // 
    // This read-only attribute returns true, if the value of the
    // node is an IPV6 node address. 
    //
    boolean is_ip_v6();

    // 
    // This read-only attribute answers the question of whether
    // the value of the node is specified as "any".
    //
    boolean is_node_any();

    // 
    // This read-only attribute answers the question of whether
    // the value of the node is a loopback node address. 
    //
    boolean is_node_loopback();

    // 
    // This read-only attribute answers the question of whether
    // the value of the node is a unicast address. 
    //
    boolean is_unicast();

    // 
    // This read-only attribute answers the question of whether
    // the value of the node is a multicast address. 
    //
    boolean is_multicast();

    // 
    // This read-only attribute answers the question of whether
    // the value of the node is a broadcast address. 
    //
    boolean is_broadcast();

};
