/*
 * Streamable box holding a RemoveLinkInfo array, so a call can fill it in as an out or inout
 * parameter.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RemoveLinkSeqHolder
	implements	Streamable
{
	/**
	 * Null until it is set or _read runs; _write with null fails when the helper reads
	 * value.length.
	 */
	public RemoveLinkInfo[] value;

	public RemoveLinkSeqHolder() { }

	public RemoveLinkSeqHolder(RemoveLinkInfo[] value)
	{
		this.value = value;
	}

	public void _read(InputStream stream)
	{
		value = RemoveLinkSeqHelper.read(stream);
	}

	public TypeCode _type()
	{
		return RemoveLinkSeqHelper.type();
	}

	public void _write(OutputStream stream)
	{
		RemoveLinkSeqHelper.write(stream,value);
	}
}
