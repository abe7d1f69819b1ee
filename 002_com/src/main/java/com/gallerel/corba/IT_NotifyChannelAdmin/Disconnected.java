package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL constant "Disconnected".
 * 
 **/

public interface Disconnected
{
    
    /**
     * Constant Disconnected
     **/
    public static final short value = (short)0;
}
