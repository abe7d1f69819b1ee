/*
 * Streamable box for a RemoveTypeInfo, so a call can fill it in as an out or inout parameter. Each
 * stream method delegates to RemoveTypeInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RemoveTypeInfoHolder
	implements	Streamable
{
	/**
	 * Null until it is set or _read runs.
	 */
	public RemoveTypeInfo value;

	public RemoveTypeInfoHolder() { }

	public RemoveTypeInfoHolder(RemoveTypeInfo value)
	{
		this.value = value;
	}

	public void _read(InputStream stream)
	{
		value = RemoveTypeInfoHelper.read(stream);
	}

	public TypeCode _type()
	{
		return RemoveTypeInfoHelper.type();
	}

	public void _write(OutputStream stream)
	{
		RemoveTypeInfoHelper.write(stream,value);
	}
}
