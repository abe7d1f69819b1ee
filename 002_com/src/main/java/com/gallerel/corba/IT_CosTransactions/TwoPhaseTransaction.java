package com.gallerel.corba.IT_CosTransactions;

/**
 * Object reference type of the IDL interface TwoPhaseTransaction.
 */
public interface TwoPhaseTransaction extends TwoPhaseTransactionOperations, org.omg.CosTransactions.Control, org.omg.CosTransactions.Coordinator, org.omg.CosTransactions.Terminator {
}
