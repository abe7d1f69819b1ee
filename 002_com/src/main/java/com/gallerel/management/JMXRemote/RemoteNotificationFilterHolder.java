/*
 * Carries a RemoteNotificationFilter for CORBA out and inout parameters. _read replaces value with
 * a struct read through RemoteNotificationFilterHelper, _write marshals the current value, and
 * _type reports the helper's TypeCode.
 */
package com.gallerel.management.JMXRemote;

/** 
 * Holder class for : RemoteNotificationFilter
 */ 

public final class RemoteNotificationFilterHolder
    implements org.omg.CORBA.portable.Streamable
{
    public RemoteNotificationFilter value;

    public RemoteNotificationFilterHolder()
    {
    }

    public RemoteNotificationFilterHolder(RemoteNotificationFilter initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = RemoteNotificationFilterHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        RemoteNotificationFilterHelper.write(out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return RemoteNotificationFilterHelper.type();
    }

}
