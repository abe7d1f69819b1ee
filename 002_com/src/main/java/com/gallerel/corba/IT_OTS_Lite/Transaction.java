package com.gallerel.corba.IT_OTS_Lite;

/**
 * Object reference type of the IDL interface Transaction.
 */
public interface Transaction extends TransactionOperations, org.omg.CosTransactions.Control, org.omg.CosTransactions.Coordinator, org.omg.CosTransactions.Terminator, org.omg.CosTransactions.RecoveryCoordinator {
}
