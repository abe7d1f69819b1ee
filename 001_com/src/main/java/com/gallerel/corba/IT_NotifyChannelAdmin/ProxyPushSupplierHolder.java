/*
 * Boxes one ProxyPushSupplier reference so it can be passed as an out or inout parameter, and
 * hands its marshalling and TypeCode to ProxyPushSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class ProxyPushSupplierHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until _read or the caller sets it.
     */
    public ProxyPushSupplier value;

    public ProxyPushSupplierHolder()
    {
    }

    public
    ProxyPushSupplierHolder(ProxyPushSupplier value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = ProxyPushSupplierHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProxyPushSupplierHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        ProxyPushSupplierHelper.write(_stream, value);
    }
}
