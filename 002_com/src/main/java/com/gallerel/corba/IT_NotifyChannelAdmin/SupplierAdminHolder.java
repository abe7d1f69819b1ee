/*
 * Carries a SupplierAdmin reference for out and inout parameters; _read, _write and _type all
 * forward to SupplierAdminHelper, so the holder's marshalling and TypeCode match the helper's.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.Streamable;

public final class SupplierAdminHolder
    implements Streamable
{

    public SupplierAdmin value;

    public SupplierAdminHolder()
    {
    }

    public SupplierAdminHolder(SupplierAdmin value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream_in)
    {
        value = SupplierAdminHelper.read(_stream_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream_out)
    {
        SupplierAdminHelper.write(_stream_out, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return SupplierAdminHelper.type();
    }
}
