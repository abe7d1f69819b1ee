package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "EventChannel".
 * 
 **/

public interface EventChannel
    extends EventChannelOperations, org.omg.CosNotifyChannelAdmin.EventChannel
{
}
