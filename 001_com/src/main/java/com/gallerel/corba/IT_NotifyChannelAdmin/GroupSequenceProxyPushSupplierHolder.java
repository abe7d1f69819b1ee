/*
 * Holds a GroupSequenceProxyPushSupplier reference in a public field so CORBA calls can fill or
 * read it as an out or inout parameter; all marshalling goes through
 * GroupSequenceProxyPushSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GroupSequenceProxyPushSupplierHolder
    implements Streamable
{
    public GroupSequenceProxyPushSupplier value;

    public GroupSequenceProxyPushSupplierHolder()
    {
    }

    public GroupSequenceProxyPushSupplierHolder(GroupSequenceProxyPushSupplier value)
    {
	this.value = value;
    }

    public void _read(InputStream _stream)
    {
	// Replaces the current value, so any previously held reference is dropped; a nil reference on
	// the stream leaves value null.
	value = GroupSequenceProxyPushSupplierHelper.read(_stream);
    }

    public TypeCode _type()
    {
	return GroupSequenceProxyPushSupplierHelper.type();
    }

    public void _write(OutputStream _stream)
    {
	GroupSequenceProxyPushSupplierHelper.write(_stream, value);
    }
}
