package com.gallerel.corba.IT_ATLI2_IP;

/**
 * Generated interface from IDL constant.
 **/
public interface TOS_MAXIMIZE_RELIABILITY
{
    /**
     * A single bit, distinct from the other TOS constants, so the constants do not overlap.
     */
    static final byte value = (byte)8;
}
