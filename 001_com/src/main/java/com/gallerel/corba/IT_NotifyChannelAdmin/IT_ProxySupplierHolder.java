/*
 * Keeps an IT_ProxySupplier reference in a public field so it can serve as an out or inout
 * argument; all stream work is delegated to IT_ProxySupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IT_ProxySupplierHolder
    implements Streamable
{
    public IT_ProxySupplier value;

    public IT_ProxySupplierHolder()
    {
    }

    public IT_ProxySupplierHolder(IT_ProxySupplier value)
    {
	this.value = value;
    }

    public void _read(InputStream _stream)
    {
	// Overwrites value with the narrowed reference read from the stream, or null for a nil
	// reference.
	value = IT_ProxySupplierHelper.read(_stream);
    }

    public TypeCode _type()
    {
	return IT_ProxySupplierHelper.type();
    }

    public void _write(OutputStream _stream)
    {
	IT_ProxySupplierHelper.write(_stream, value);
    }
}
