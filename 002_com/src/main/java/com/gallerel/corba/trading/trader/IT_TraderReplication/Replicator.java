package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Object reference type of the IDL interface Replicator.
 */
public interface Replicator extends ReplicatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
