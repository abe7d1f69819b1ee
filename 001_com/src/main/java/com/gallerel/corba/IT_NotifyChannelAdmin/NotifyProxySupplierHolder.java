/*
 * Boxes one NotifyProxySupplier reference so it can be passed as an out or inout parameter, and
 * hands its marshalling and TypeCode to NotifyProxySupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class NotifyProxySupplierHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until _read or the caller sets it.
     */
    public NotifyProxySupplier value;

    public NotifyProxySupplierHolder()
    {
    }

    public
    NotifyProxySupplierHolder(NotifyProxySupplier value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = NotifyProxySupplierHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return NotifyProxySupplierHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        NotifyProxySupplierHelper.write(_stream, value);
    }
}
