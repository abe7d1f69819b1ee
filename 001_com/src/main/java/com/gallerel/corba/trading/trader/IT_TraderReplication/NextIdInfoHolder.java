/*
 * Streamable box for a NextIdInfo, so a call can fill it in as an out or inout parameter. Each
 * stream method delegates to NextIdInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NextIdInfoHolder
	implements	Streamable
{
	public NextIdInfo value;

	public NextIdInfoHolder() { }

	public NextIdInfoHolder(NextIdInfo value)
	{
		this.value = value;
	}

	public void _read(InputStream stream)
	{
		value = NextIdInfoHelper.read(stream);
	}

	public TypeCode _type()
	{
		return NextIdInfoHelper.type();
	}

	public void _write(OutputStream stream)
	{
		NextIdInfoHelper.write(stream,value);
	}
}
