/*
 * CORBA object reference type that combines the LinkWrite operations with the standard Object
 * interface.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public interface LinkWrite
	 extends com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteOperations , org.omg.CORBA.Object , org.omg.CORBA.portable.IDLEntity
{
}
