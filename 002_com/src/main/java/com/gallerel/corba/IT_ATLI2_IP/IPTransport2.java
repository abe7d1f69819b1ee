package com.gallerel.corba.IT_ATLI2_IP;

/**
 * Adds switches that restrict which address families the transport accepts.
 */
public interface IPTransport2 extends IPTransport {

    // 
    // This attribute defines whether or not IPv4 addresses
    // are allowed.
    //
    boolean allow_ipv4 ();
    /**
     * The setter's parameter is named required, but the attribute's meaning is "allowed".
     */
    void allow_ipv4 ( boolean required );


    // 
    // This attribute defines whether or not IPv6 addresses
    // are allowed.
    //
    boolean allow_ipv6 ();
    void allow_ipv6 ( boolean required );

};
