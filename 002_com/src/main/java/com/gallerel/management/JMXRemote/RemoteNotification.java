/*
 * Carries one notification as a CORBA value: event name and description, a sequence number, a long
 * time value, a Property array, and the names of the agent, the managed MBean and the thread.
 * Fields are public and start as null or zero.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.portable.IDLEntity;

public final class RemoteNotification implements IDLEntity
{
    public java.lang.String event_name = null;
    public java.lang.String event_description = null;
    public int event_seq_number = 0;
    public long when = (long)0;
    public com.gallerel.management.JMXRemote.Property[] notification_value = null;
    public java.lang.String agent_name = null;
    public java.lang.String managed_mbean_name = null;
    public java.lang.String thread_id = null;

    public RemoteNotification ()
    {
    } // ctor

    public RemoteNotification (java.lang.String _event_name, java.lang.String _event_description, int _event_seq_number, long _when, com.gallerel.management.JMXRemote.Property[] _notification_value, java.lang.String _agent_name, java.lang.String _managed_mbean_name, java.lang.String _thread_id)
    {
        event_name = _event_name;
        event_description = _event_description;
        event_seq_number = _event_seq_number;
        when = _when;
        // The array reference is stored as given, so later changes the caller makes to its
        // elements show here.
        notification_value = _notification_value;
        agent_name = _agent_name;
        managed_mbean_name = _managed_mbean_name;
        thread_id = _thread_id;
    } // ctor

} // class RemoteNotification
