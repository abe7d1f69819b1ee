/*
 * Mutable container for a LinkInfo_R used as an out or inout argument. _read and _write delegate
 * to LinkInfo_RHelper, and _type reports that helper's TypeCode.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class LinkInfo_RHolder
	implements org.omg.CORBA.portable.Streamable
{

	public LinkInfo_R value;

	public LinkInfo_RHolder()
	{
	}

	public LinkInfo_RHolder(com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_R  initial)
	{
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// Replaces the held object with a newly read one rather than filling in the old one.
		value = com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_RHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_RHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.trading.trader.IT_TraderReplication.LinkInfo_RHelper.type();
	}

}
