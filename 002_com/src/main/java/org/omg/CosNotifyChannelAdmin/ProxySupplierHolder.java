/*
 * Mutable box for one ProxySupplier reference; its Streamable methods hand reading, writing and
 * the TypeCode to ProxySupplierHelper, so _read replaces value with a narrowed reference.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxySupplierHolder
	implements org.omg.CORBA.portable.Streamable
{
	public ProxySupplier value;

	public ProxySupplierHolder()
	{
	}
	public ProxySupplierHolder (final org.omg.CosNotifyChannelAdmin.ProxySupplier initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = ProxySupplierHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		ProxySupplierHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ProxySupplierHelper.type();
	}
}
