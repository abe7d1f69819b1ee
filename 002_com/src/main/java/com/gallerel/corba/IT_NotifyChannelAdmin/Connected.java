package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL constant "Connected".
 * 
 **/

public interface Connected
{
    
    /**
     * Constant Connected
     **/
    public static final short value = (short)1;
}
