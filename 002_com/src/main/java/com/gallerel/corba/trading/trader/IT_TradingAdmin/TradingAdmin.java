/*
 * Object reference type joining the shutdown operation with CORBA object behavior.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

public interface TradingAdmin
	extends com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
