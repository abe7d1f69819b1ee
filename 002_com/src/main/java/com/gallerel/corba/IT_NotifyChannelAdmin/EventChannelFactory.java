package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "EventChannelFactory".
 * 
 **/

public interface EventChannelFactory
    extends EventChannelFactoryOperations,
            org.omg.CosNotifyChannelAdmin.EventChannelFactory
{
}
