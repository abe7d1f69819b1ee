/*
 * Lets an object that does not extend the servant base serve TradingAdmin requests. The tie is the
 * registered servant and forwards shutdown to its delegate, which can be replaced after
 * construction.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

public class TradingAdminPOATie
	extends com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminPOA
{
	private com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations _delegate;
	private org.omg.PortableServer.POA _poa;
	public TradingAdminPOATie(com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations delegate)
	{
		_delegate = delegate;
	}
	public TradingAdminPOATie(com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations delegate, org.omg.PortableServer.POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations _delegate()
	{
		return _delegate;
	}
	public void _delegate(com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations delegate)
	{
		_delegate = delegate;
	}
	/**
	 * A POA given at construction takes precedence; otherwise the base class supplies its default.
	 */
	public org.omg.PortableServer.POA _default_POA()
	{
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}
	public void shutdown()
	{
		_delegate.shutdown();
	}
}
