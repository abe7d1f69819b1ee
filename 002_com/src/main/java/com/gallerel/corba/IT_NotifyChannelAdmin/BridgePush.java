package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL constant "BridgePush".
 * 
 **/

public interface BridgePush
{
    
    /**
     * Constant BridgePush
     **/
    public static final short value = (short)8;
}
