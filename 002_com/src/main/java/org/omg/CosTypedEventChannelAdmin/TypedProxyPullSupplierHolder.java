/*
 * Wraps a TypedProxyPullSupplier in a mutable value field for out and inout parameters, streaming
 * it and reporting its TypeCode through TypedProxyPullSupplierHelper.
 */
package org.omg.CosTypedEventChannelAdmin;

public final class TypedProxyPullSupplierHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until assigned by the one-argument constructor or by _read from a stream.
	 */
	public TypedProxyPullSupplier value;

	public TypedProxyPullSupplierHolder ()
	{
	}
	public TypedProxyPullSupplierHolder (TypedProxyPullSupplier initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream _stream)
	{
		value = TypedProxyPullSupplierHelper.read(_stream);
	}

	public void _write (org.omg.CORBA.portable.OutputStream _stream)
	{
		TypedProxyPullSupplierHelper.write(_stream,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return TypedProxyPullSupplierHelper.type();
	}

}
