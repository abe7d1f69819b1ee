/*
 * Joins the subordinate factory operations with CosTransactions TransactionFactory, declaring
 * nothing itself.
 */
package com.gallerel.corba.IT_CosTransactions;

public interface SubordinateTransactionFactory 
    extends SubordinateTransactionFactoryOperations, org.omg.CosTransactions.TransactionFactory
{
} // end interface SubordinateTransactionFactory
