/*
 * Holds one SequenceProxyPullSupplier reference in a public, mutable field so it can be passed as
 * an out or inout argument; streaming and the TypeCode are delegated to
 * SequenceProxyPullSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 *	Generated from IDL definition of interface "SequenceProxyPullSupplier"
 */

public final class SequenceProxyPullSupplierHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null after the no-argument constructor until _read or the caller assigns it.
	 */
	public com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullSupplier value;

	public SequenceProxyPullSupplierHolder ()
	{
	}

	public SequenceProxyPullSupplierHolder(final com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullSupplier initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = SequenceProxyPullSupplierHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return SequenceProxyPullSupplierHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		SequenceProxyPullSupplierHelper.write(out,value);
	}
}
