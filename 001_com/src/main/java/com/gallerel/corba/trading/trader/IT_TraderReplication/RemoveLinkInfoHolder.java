/*
 * Streamable box for a RemoveLinkInfo, so a call can fill it in as an out or inout parameter. Each
 * stream method delegates to RemoveLinkInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RemoveLinkInfoHolder
	implements	Streamable
{
	/**
	 * Null until it is set or _read runs.
	 */
	public RemoveLinkInfo value;

	public RemoveLinkInfoHolder() { }

	public RemoveLinkInfoHolder(RemoveLinkInfo value)
	{
		this.value = value;
	}

	public void _read(InputStream stream)
	{
		value = RemoveLinkInfoHelper.read(stream);
	}

	public TypeCode _type()
	{
		return RemoveLinkInfoHelper.type();
	}

	public void _write(OutputStream stream)
	{
		RemoveLinkInfoHelper.write(stream,value);
	}
}
