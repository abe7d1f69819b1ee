/*
 * Streamable box for a Replicator reference, so a call can fill it in as an out or inout
 * parameter. Each stream method delegates to ReplicatorHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ReplicatorHolder
	implements	Streamable
{
	/**
	 * Null until it is set or _read runs.
	 */
	public Replicator value;

	public ReplicatorHolder() { }

	public ReplicatorHolder(Replicator value)
	{
		this.value = value;
	}

	public void _read(InputStream stream)
	{
		value = ReplicatorHelper.read(stream);
	}

	public TypeCode _type()
	{
		return ReplicatorHelper.type();
	}

	public void _write(OutputStream stream)
	{
		ReplicatorHelper.write(stream,value);
	}
}
