/*
 * Streamable box holding a ModifyOfferInfo array, so a call can fill it in as an out or inout
 * parameter.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ModifyOfferSeqHolder
	implements	Streamable
{
	/**
	 * Null until it is set or _read runs; _write with null fails when the helper reads
	 * value.length.
	 */
	public ModifyOfferInfo[] value;

	public ModifyOfferSeqHolder() { }

	public ModifyOfferSeqHolder(ModifyOfferInfo[] value)
	{
		this.value = value;
	}

	public void _read(InputStream stream)
	{
		value = ModifyOfferSeqHelper.read(stream);
	}

	public TypeCode _type()
	{
		return ModifyOfferSeqHelper.type();
	}

	public void _write(OutputStream stream)
	{
		ModifyOfferSeqHelper.write(stream,value);
	}
}
