/*
 * Holds a Manager reference in a mutable value field so it can serve as an out or inout argument;
 * stream reads, writes and its TypeCode all go through ManagerHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class ManagerHolder
    implements Streamable
{
    public Manager value;

    public ManagerHolder()
    {
    }

    public ManagerHolder(Manager initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream stream)
    {
        value = ManagerHelper.read(stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream stream)
    {
        ManagerHelper.write(stream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ManagerHelper.type();
    }
}
