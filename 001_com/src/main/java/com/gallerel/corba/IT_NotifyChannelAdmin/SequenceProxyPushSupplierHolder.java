/*
 * Holds one SequenceProxyPushSupplier reference in a public, mutable field so it can be passed as
 * an out or inout argument; streaming and the TypeCode are delegated to
 * SequenceProxyPushSupplierHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 *	Generated from IDL definition of interface "SequenceProxyPushSupplier"
 */

public final class SequenceProxyPushSupplierHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null after the no-argument constructor until _read or the caller assigns it.
	 */
	public com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushSupplier value;

	public SequenceProxyPushSupplierHolder ()
	{
	}

	public SequenceProxyPushSupplierHolder(final com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushSupplier initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = SequenceProxyPushSupplierHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return SequenceProxyPushSupplierHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		SequenceProxyPushSupplierHelper.write(out,value);
	}
}
