package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "EventChannelFactory".
 * 
 **/

public interface EventChannelFactoryOperations
    extends org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations
{
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory/manager:1.0
    //
    public Manager manager();
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory/create_named_channel:1.0
    //
    public org.omg.CosNotifyChannelAdmin.EventChannel create_named_channel(
        String name,
        org.omg.CosNotification.Property[] initial_qos,
        org.omg.CosNotification.Property[] initial_admin,
        org.omg.CORBA.IntHolder channel_id
    )
        throws ChannelAlreadyExists, org.omg.CosNotification.UnsupportedQoS, org.omg.CosNotification.UnsupportedAdmin;
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory/find_channel:1.0
    //
    public org.omg.CosNotifyChannelAdmin.EventChannel find_channel(
        String name,
        org.omg.CORBA.IntHolder channel_id
    )
        throws org.omg.CosNotifyChannelAdmin.ChannelNotFound;
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory/find_channel_by_id:1.0
    //
    public org.omg.CosNotifyChannelAdmin.EventChannel find_channel_by_id(
        int channel_id,
        org.omg.CORBA.StringHolder channel_name
    )
        throws org.omg.CosNotifyChannelAdmin.ChannelNotFound;
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventChannelFactory/list_channels:1.0
    //
    public EventChannelInfo[] list_channels();
}
