/*
 * Declares a channel factory's operations on top of the standard notification factory: listing
 * channels, creating a named channel, finding channels by name or by numeric id, and getting a
 * Manager.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface EventChannelFactoryOperations
    extends org.omg.CosNotifyChannelAdmin.EventChannelFactoryOperations {
    EventChannelInfo[] list_channels();

    /**
     * The IntHolder is an out parameter that receives the channel id alongside the returned
     * channel reference.
     */
    org.omg.CosNotifyChannelAdmin.EventChannel create_named_channel(
        String name, org.omg.CosNotification.Property[] failoverQoS,
        org.omg.CosNotification.Property[] initialAdmin,
        org.omg.CORBA.IntHolder id)
        throws ChannelAlreadyExists, 
            org.omg.CosNotification.UnsupportedQoS, 
            org.omg.CosNotification.UnsupportedAdmin;

    org.omg.CosNotifyChannelAdmin.EventChannel find_channel(String channelName,
        org.omg.CORBA.IntHolder id)
        throws org.omg.CosNotifyChannelAdmin.ChannelNotFound;

    Manager manager();

    org.omg.CosNotifyChannelAdmin.EventChannel find_channel_by_id(int id,
        org.omg.CORBA.StringHolder name)
        throws org.omg.CosNotifyChannelAdmin.ChannelNotFound;
}
