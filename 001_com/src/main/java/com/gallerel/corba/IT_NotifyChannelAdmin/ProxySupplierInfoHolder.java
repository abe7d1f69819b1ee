/*
 * Wraps one ProxySupplierInfo in a public, mutable field so it can be passed as an out or inout
 * argument; stream reads and writes and the TypeCode all go through ProxySupplierInfoHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 *	Generated from IDL definition of "ProxySupplierInfo"
 */

public final class ProxySupplierInfoHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null after the no-argument constructor until _read or the caller fills it.
	 */
	public com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo value;

	public ProxySupplierInfoHolder ()
	{
	}

	public ProxySupplierInfoHolder(final com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfoHelper.read(in);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfoHelper.type();
	}

	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfoHelper.write(out,value);
	}
}
