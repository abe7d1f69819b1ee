/*
 * Mutable container for a LinkWrite reference used as an out or inout argument. It reads through
 * LinkWriteHelper, so an incoming reference is narrowed, and it writes the held reference back out
 * through the same helper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class LinkWriteHolder
	implements org.omg.CORBA.portable.Streamable
{

	public com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite value;

	public LinkWriteHolder()
	{
	}

	public LinkWriteHolder(com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteHelper.type();
	}

}
