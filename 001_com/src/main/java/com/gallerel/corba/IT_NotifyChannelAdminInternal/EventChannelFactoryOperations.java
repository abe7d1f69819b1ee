/*
 * Extends the public channel factory operations with shutdown, a default filter factory, and two
 * channel-creation calls that take an EventReceiver. Both creation calls return the channel and
 * report an int back through an IntHolder.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import com.gallerel.corba.IT_MessagingInternal.EventReceiver;
import com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists;

public interface EventChannelFactoryOperations
    extends com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryOperations {
    
    void shutdown();

    /**
     * id is an IntHolder, so the implementation sets id.value and the caller reads it after the
     * call returns. Rejected QoS or admin properties raise UnsupportedQoS or UnsupportedAdmin.
     */
    org.omg.CosNotifyChannelAdmin.EventChannel create_channel_with_receiver(
        org.omg.CosNotification.Property[] initialQos,
        org.omg.CosNotification.Property[] initalAdmin,
        EventReceiver receiver,

        org.omg.CORBA.IntHolder id)
        throws org.omg.CosNotification.UnsupportedQoS, 
               org.omg.CosNotification.UnsupportedAdmin;

    /**
     * Takes an ftName and an existing channel on top of the receiver arguments. Besides the QoS
     * and admin exceptions, it can also raise ChannelAlreadyExists.
     */
    org.omg.CosNotifyChannelAdmin.EventChannel create_channel_delegate(
        String ftName,
        org.omg.CosNotification.Property[] initialQos,
        org.omg.CosNotification.Property[] initalAdmin,
        EventReceiver receiver,

        org.omg.CORBA.IntHolder id,
        org.omg.CosNotifyChannelAdmin.EventChannel channel)
        throws ChannelAlreadyExists, 
               org.omg.CosNotification.UnsupportedQoS, 
               org.omg.CosNotification.UnsupportedAdmin;

    org.omg.CosNotifyFilter.FilterFactory default_filter_factory();

}
