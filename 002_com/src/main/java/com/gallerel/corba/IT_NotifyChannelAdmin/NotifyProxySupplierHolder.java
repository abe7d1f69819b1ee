/*
 * Gives a NotifyProxySupplier reference a mutable value slot for out and inout arguments; _read,
 * _write and _type pass straight to NotifyProxySupplierHelper, so marshalling and TypeCode stay
 * identical to direct helper use.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class NotifyProxySupplierHolder
    implements Streamable
{
    public NotifyProxySupplier value;

    public NotifyProxySupplierHolder()
    {
    }

    public NotifyProxySupplierHolder(NotifyProxySupplier initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream stream)
    {
        value = NotifyProxySupplierHelper.read(stream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream stream)
    {
        NotifyProxySupplierHelper.write(stream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NotifyProxySupplierHelper.type();
    }
}
