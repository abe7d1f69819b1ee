/*
 * Lets a GroupStructuredProxyPushSupplier reference travel as an out or inout argument by keeping
 * it in a public field; _read, _write and _type each delegate to
 * GroupStructuredProxyPushSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class GroupStructuredProxyPushSupplierHolder
    implements Streamable
{
    public GroupStructuredProxyPushSupplier value;

    public GroupStructuredProxyPushSupplierHolder()
    {
    }

    /**
     * Stores the given reference as-is; it may be null, which is then written as a nil reference.
     */
    public GroupStructuredProxyPushSupplierHolder(GroupStructuredProxyPushSupplier value)
    {
	this.value = value;
    }

    public void _read(InputStream _stream)
    {
	value = GroupStructuredProxyPushSupplierHelper.read(_stream);
    }

    public TypeCode _type()
    {
	return GroupStructuredProxyPushSupplierHelper.type();
    }

    public void _write(OutputStream _stream)
    {
	GroupStructuredProxyPushSupplierHelper.write(_stream, value);
    }
}
