/*
 * Combines SubordinateTransactionOperations with TwoPhaseTransaction into one object type, adding
 * no members.
 */
package com.gallerel.corba.IT_CosTransactions;

public interface SubordinateTransaction 
    extends SubordinateTransactionOperations, TwoPhaseTransaction
{
} // end interface SubordinateTransaction
