/*
 * Carries a TradingAdmin reference for out and inout parameters. _read and _write go through the
 * helper, so a value that is read has been narrowed and may be a stub, and _type reports the
 * helper's cached interface type code.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

public final class TradingAdminHolder
	implements org.omg.CORBA.portable.Streamable
{
	public com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin value;
	public TradingAdminHolder()
	{
	}
	public TradingAdminHolder(com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin initial)
	{
		value = initial;
	}
	public void _read(org.omg.CORBA.portable.InputStream _stream)
	{
		this.value = com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminHelper.read(_stream);
	}
	public void _write(org.omg.CORBA.portable.OutputStream _stream)
	{
		com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminHelper.write(_stream, this.value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminHelper.type();
	}
}
