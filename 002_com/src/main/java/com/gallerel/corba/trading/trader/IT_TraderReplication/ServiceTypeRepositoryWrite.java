package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Object reference type of the IDL interface ServiceTypeRepositoryWrite.
 */
public interface ServiceTypeRepositoryWrite extends ServiceTypeRepositoryWriteOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
