/*
 * Declares shutdown, the single operation that servants, ties and stubs implement.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

public interface TradingAdminOperations
{
	public void shutdown();
}
