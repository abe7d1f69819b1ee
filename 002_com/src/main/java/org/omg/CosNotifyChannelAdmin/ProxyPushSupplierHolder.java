/*
 * Mutable box for one ProxyPushSupplier reference that implements Streamable by handing reading,
 * writing and the TypeCode lookup to ProxyPushSupplierHelper; value may be null and is replaced on
 * each _read.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ProxyPushSupplierHolder
	implements org.omg.CORBA.portable.Streamable
{
	public ProxyPushSupplier value;

	public ProxyPushSupplierHolder()
	{
	}
	public ProxyPushSupplierHolder (final org.omg.CosNotifyChannelAdmin.ProxyPushSupplier initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = ProxyPushSupplierHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		ProxyPushSupplierHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ProxyPushSupplierHelper.type();
	}
}
