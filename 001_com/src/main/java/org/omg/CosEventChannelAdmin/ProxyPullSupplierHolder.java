/*
 * Streamable holder for a ProxyPullSupplier reference, used for out and inout parameters: _read
 * replaces value from a stream and _write marshals it, both through ProxyPullSupplierHelper.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProxyPullSupplierHolder
	implements Streamable

 
{
	public ProxyPullSupplier value;

	public ProxyPullSupplierHolder()
	{ }

	public ProxyPullSupplierHolder(ProxyPullSupplier value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		value = ProxyPullSupplierHelper.read(_stream);
	}

	public TypeCode _type()
	{
		return ProxyPullSupplierHelper.type();
	}

	public void _write(OutputStream _stream)
	{
		ProxyPullSupplierHelper.write(_stream, value);
	}
}
;
