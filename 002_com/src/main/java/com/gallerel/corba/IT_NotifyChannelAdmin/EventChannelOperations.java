package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "EventChannel".
 * 
 **/

public interface EventChannelOperations
    extends org.omg.CosNotifyChannelAdmin.EventChannelOperations
{
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventChannel/event_info:1.0
    //
    public EventInfo event_info();
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventChannel/obtain_offered_types:1.0
    //
    public org.omg.CosNotification.EventType[] obtain_offered_types();
    //
    // IDL:iona.com/IT_NotifyChannelAdmin/EventChannel/obtain_subscribed_types:1.0
    //
    public org.omg.CosNotification.EventType[] obtain_subscribed_types();
}
