/*
 * Holds a ProxyTransaction for out and inout parameters. Because _read and _write go through
 * ProxyTransactionHelper, both throw MARSHAL, while _type still returns the interface TypeCode.
 */
package com.gallerel.corba.IT_OTS;

/**
 * Generated from IDL interface "ProxyTransaction".
 */

public final class ProxyTransactionHolder
	implements org.omg.CORBA.portable.Streamable
{
	public ProxyTransaction value;
	public ProxyTransactionHolder()
	{
	}
	public ProxyTransactionHolder(ProxyTransaction initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _in)
	{
		value = ProxyTransactionHelper.read(_in);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ProxyTransactionHelper.type();
	}
	public void _write(org.omg.CORBA.portable.OutputStream _out)
	{
		ProxyTransactionHelper.write(_out,value);
	}
}
