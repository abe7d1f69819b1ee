/*
 * Holder for out and inout SlavePush parameters, marshaling its single public value through
 * SlavePushHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SlavePushHolder implements Streamable
{
	public SlavePushHolder()
	{}

	public SlavePushHolder(SlavePush value)
	{
		this.value = value;
	}

	public void _read(InputStream _stream)
	{
		// Reading replaces value with the narrowed reference taken from the stream.
		value = SlavePushHelper.read(_stream);
	}

	public void _write(OutputStream _stream)
	{
		SlavePushHelper.write(_stream, value);
	}

	public TypeCode _type()
	{
		return SlavePushHelper.type();
	}

	public SlavePush value;
}
