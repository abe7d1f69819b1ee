package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * This interface represents the methods for IT_LookupExt 
 * 
 * @see org.omg.CosTrading.Lookup
 */
public interface IT_LookupExtOperations
	extends org.omg.CosTrading.LookupOperations
{
/**
 * Returns a reference to the administration interface.
 * <p> <b>CORBA Type</b>: ReadonlyAttribute
 * <p> <b>Returns:</b> com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin
 * 
 * 
 */
    com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin admin();

} // interface IT_LookupExtOperations
