/*
 * Holds a SequenceProxyPullSupplier reference so it can be passed as an out or inout parameter,
 * delegating marshalling and the TypeCode to SequenceProxyPullSupplierHelper.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class SequenceProxyPullSupplierHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * _read overwrites this field with the unmarshalled reference.
	 */
	public SequenceProxyPullSupplier value;

	public SequenceProxyPullSupplierHolder() {
	}

	public SequenceProxyPullSupplierHolder(SequenceProxyPullSupplier value) {
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = SequenceProxyPullSupplierHelper.read(_stream);
	}

	public void _write(OutputStream _stream)
	{
		SequenceProxyPullSupplierHelper.write(_stream,value);
	}

	public TypeCode _type()
	{
		return SequenceProxyPullSupplierHelper.type();
	}
}
