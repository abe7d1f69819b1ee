package com.gallerel.corba.IT_ATLI2_IP;

/**
 * Generated interface from IDL constant.
 **/
public interface WILDCARD_PORT 
{
    /**
     * Port 0 asks the system for any free port, matching a local_port_range_base of 0.
     */
    static final short value = (short)0;
}
