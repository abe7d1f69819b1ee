/*
 * Streamable box holding a RemoveTypeInfo array, so a call can fill it in as an out or inout
 * parameter.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RemoveTypeSeqHolder
	implements	Streamable
{
	/**
	 * Null until it is set or _read runs; _write with null fails when the helper reads
	 * value.length.
	 */
	public RemoveTypeInfo[] value;

	public RemoveTypeSeqHolder() { }

	public RemoveTypeSeqHolder(RemoveTypeInfo[] value)
	{
		this.value = value;
	}

	public void _read(InputStream stream)
	{
		value = RemoveTypeSeqHelper.read(stream);
	}

	public TypeCode _type()
	{
		return RemoveTypeSeqHelper.type();
	}

	public void _write(OutputStream stream)
	{
		RemoveTypeSeqHelper.write(stream,value);
	}
}
