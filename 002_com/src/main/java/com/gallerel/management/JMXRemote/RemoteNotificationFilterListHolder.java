/*
 * Wraps a RemoteNotificationFilter array so that it can be passed as a CORBA out or inout
 * parameter. _read swaps in a freshly read array, _write emits the held one as a counted sequence,
 * and _type gives the list's alias TypeCode.
 */
package com.gallerel.management.JMXRemote;

/** 
 * Holder class for : RemoteNotificationFilterList
 */ 

public final class RemoteNotificationFilterListHolder
    implements org.omg.CORBA.portable.Streamable
{
    public RemoteNotificationFilter[] value;

    public RemoteNotificationFilterListHolder()
    {
    }

    public RemoteNotificationFilterListHolder(RemoteNotificationFilter[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = RemoteNotificationFilterListHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        RemoteNotificationFilterListHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return RemoteNotificationFilterListHelper.type();
    }

}
