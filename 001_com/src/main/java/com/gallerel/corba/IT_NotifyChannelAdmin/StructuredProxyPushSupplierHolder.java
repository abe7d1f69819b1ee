/*
 * Carries a StructuredProxyPushSupplier reference as an out or inout parameter. Each Streamable
 * method forwards to StructuredProxyPushSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public final class StructuredProxyPushSupplierHolder implements org.omg.CORBA.portable.Streamable
{
	public StructuredProxyPushSupplier value;

	public StructuredProxyPushSupplierHolder ()
	{
	}

	public StructuredProxyPushSupplierHolder (StructuredProxyPushSupplier initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		// Replaces any earlier value with the narrowed reference read from the stream, which is
		// null for a nil reference.
		value = StructuredProxyPushSupplierHelper.read (_in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return StructuredProxyPushSupplierHelper.type ();
	}

	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		StructuredProxyPushSupplierHelper.write (_out,value);
	}
}
