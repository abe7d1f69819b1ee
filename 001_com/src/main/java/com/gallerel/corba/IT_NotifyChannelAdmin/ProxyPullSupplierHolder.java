/*
 * Boxes one ProxyPullSupplier reference so it can be passed as an out or inout parameter, and
 * hands its marshalling and TypeCode to ProxyPullSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class ProxyPullSupplierHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until _read or the caller sets it.
     */
    public ProxyPullSupplier value;

    public ProxyPullSupplierHolder()
    {
    }

    public
    ProxyPullSupplierHolder(ProxyPullSupplier value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        value = ProxyPullSupplierHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ProxyPullSupplierHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        ProxyPullSupplierHelper.write(_stream, value);
    }
}
