package com.gallerel.corba.IT_CosTransactions;

/**
 * Operations of the IDL interface TwoPhaseTransaction, as the stub and skeleton carry them.
 */
public interface TwoPhaseTransactionOperations extends org.omg.CosTransactions.ControlOperations, org.omg.CosTransactions.CoordinatorOperations, org.omg.CosTransactions.TerminatorOperations {
}
