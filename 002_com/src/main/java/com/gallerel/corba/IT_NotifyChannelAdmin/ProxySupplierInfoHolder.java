/*
 * Streamable holder for a ProxySupplierInfo passed as an out or inout argument. Marshalling and
 * the TypeCode come from ProxySupplierInfoHelper.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

final public class ProxySupplierInfoHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Left null by the no-argument constructor until _read or the caller sets it.
	 */
	public ProxySupplierInfo	value;

	public ProxySupplierInfoHolder ()
	{
	}
	public ProxySupplierInfoHolder (final ProxySupplierInfo initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = ProxySupplierInfoHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		ProxySupplierInfoHelper.write (out,value);
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return ProxySupplierInfoHelper.type ();
	}
}
