package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2.Transport;

import org.omg.TimeBase.UtcT;

/**
 * Factory for IP addresses and default settings; only node-name lookups declare Failure.
 */
public interface IPTransport extends Transport {

    // 
    // This operation retrieves the local node name.
    //
    String local_node_name () throws Failure;


    // 
    // This operation resolves a node name to an array of address
    // instances. The pool represents a name cache.
    //
    IPAddress[] name_to_addresses (
        String node,
        short port,
        byte protocol,
        Pool cache,
        UtcT time_out
    ) throws Failure;


    // 
    // This operation converts the string form of an IP address to
    // an address instance.
    //
    IPAddress literal_to_address (
        String literal,
        short port,
        byte protocol
    ); 


    // 
    // This operation converts the octets of a packed IP address
    // to an address instance.
    //
    IPAddress octets_to_address (
        byte[] octets,
        short port,
        byte protocol
    );


    //  
    //  This operation retrieves the special "any" address; an IPv6
    //  address if require_ipv6 is true.
    //
    IPAddress node_any_address (
        boolean require_ipv6,
        short port,
        byte protocol
    );


    // 
    // This operation retrieves the IP node loopback address; an IPv6
    // address if require_ipv6 is true.
    //
    IPAddress node_loopback_address (
        boolean require_ipv6,
        short port, 
        byte protocol
    );


    // 
    // This operation retrieves the default TCP listener settings.
    //
    TCPListenerSettings default_tcp_settings ();


    // 
    // This operation retrieves the default UDP settings.
    //
    UDPSettings default_udp_settings ();


    // 
    // This operation retrieves the default multicast settings.
    //
    IPMulticastSettings default_multicast_settings ();


};
