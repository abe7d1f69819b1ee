package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Trading Service Interface derived from IDL:omg.org/CosTrading/Lookup:1.0.
 * <p>
 * The interface IT_LookupExt represents the IT-specific extensions added to the behavior of trading interface Lookup.
 * @see org.omg.CosTrading.Lookup
 */
public interface IT_LookupExt extends IT_LookupExtOperations, org.omg.CosTrading.Lookup
{
} // interface IT_LookupExt
