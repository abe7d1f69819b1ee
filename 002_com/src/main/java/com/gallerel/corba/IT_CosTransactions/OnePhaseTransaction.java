package com.gallerel.corba.IT_CosTransactions;

/**
 * Object reference type of the IDL interface OnePhaseTransaction.
 */
public interface OnePhaseTransaction extends OnePhaseTransactionOperations, org.omg.CosTransactions.Control, org.omg.CosTransactions.Coordinator, org.omg.CosTransactions.Terminator, org.omg.CosTransactions.RecoveryCoordinator {
}
