/*
 * Mutable Streamable box for one ModifyOfferInfo, used where a struct must be returned through a
 * parameter. Every stream operation and the TypeCode are delegated to ModifyOfferInfoHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class ModifyOfferInfoHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo value;

	public ModifyOfferInfoHolder()
	{
	}

	public ModifyOfferInfoHolder(com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo value)
	{
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream _stream)
	{
		// A new struct is built from the stream and replaces whatever value held before.
		value = com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.read(_stream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream _stream)
	{
		com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.write(_stream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.type();
	}

}
