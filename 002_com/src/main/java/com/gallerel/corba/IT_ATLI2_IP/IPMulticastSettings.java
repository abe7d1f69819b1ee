package com.gallerel.corba.IT_ATLI2_IP;

/**
 * UDP settings extended with the multicast loopback switch.
 */
public interface IPMulticastSettings extends UDPSettings {

    // 
    // This attribute manages the loopback mode for multicast traffic.
    //
    boolean loopback_mode ();
    void loopback_mode ( boolean on );

};
