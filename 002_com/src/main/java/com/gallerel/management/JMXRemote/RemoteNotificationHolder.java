/*
 * Holds one RemoteNotification for CORBA out and inout parameters, and reads, writes and types it
 * entirely through RemoteNotificationHelper, so holder and helper share one encoding.
 */
package com.gallerel.management.JMXRemote;

/** 
 * Holder class for : RemoteNotification
 */ 

public final class RemoteNotificationHolder
    implements org.omg.CORBA.portable.Streamable
{
    public RemoteNotification value;

    public RemoteNotificationHolder()
    {
    }

    public RemoteNotificationHolder(RemoteNotification initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = RemoteNotificationHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        RemoteNotificationHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return RemoteNotificationHelper.type();
    }

}
