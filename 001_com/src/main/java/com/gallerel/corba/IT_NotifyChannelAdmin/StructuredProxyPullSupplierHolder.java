/*
 * Holds one StructuredProxyPullSupplier reference in a public, mutable field so it can be passed
 * as an out or inout argument; streaming and the TypeCode are delegated to
 * StructuredProxyPullSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 *	Generated from IDL definition of interface "StructuredProxyPullSupplier"
 */

public final class StructuredProxyPullSupplierHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null after the no-argument constructor until _read or the caller assigns it.
	 */
	public com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullSupplier value;

	public StructuredProxyPullSupplierHolder ()
	{
	}

	public StructuredProxyPullSupplierHolder(final com.gallerel.corba.IT_NotifyChannelAdmin.StructuredProxyPullSupplier initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = StructuredProxyPullSupplierHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return StructuredProxyPullSupplierHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		StructuredProxyPullSupplierHelper.write(out,value);
	}
}
