/*
 * Wraps a GroupProxyPushSupplier reference in a mutable Streamable so it can be passed as an out
 * or inout argument; its read, write and type calls all delegate to GroupProxyPushSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GroupProxyPushSupplierHolder
    implements Streamable
{
    public GroupProxyPushSupplier value;

    public GroupProxyPushSupplierHolder()
    {
    }

    public GroupProxyPushSupplierHolder(GroupProxyPushSupplier value)
    {
	this.value = value;
    }

    public void _read(InputStream _stream)
    {
	// Overwrites value with the narrowed reference read from the stream, or null for a nil
	// reference.
	value = GroupProxyPushSupplierHelper.read(_stream);
    }

    public TypeCode _type()
    {
	return GroupProxyPushSupplierHelper.type();
    }

    public void _write(OutputStream _stream)
    {
	GroupProxyPushSupplierHelper.write(_stream, value);
    }
}
