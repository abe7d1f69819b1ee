package com.gallerel.corba.IT_OTS;

/**
 * Object reference type of the IDL interface ProxyTransaction.
 */
public interface ProxyTransaction extends ProxyTransactionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
