/*
 * Joins AdminWriteOperations with org.omg.CORBA.Object to form the remote reference type.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public interface AdminWrite extends AdminWriteOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface AdminWrite
