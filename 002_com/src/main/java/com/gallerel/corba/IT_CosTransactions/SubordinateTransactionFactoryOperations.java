/*
 * Extends the standard TransactionFactory operations with two more: creating a
 * SubordinateTransaction for a given otid_t, and returning an array of otid_t values.
 */
package com.gallerel.corba.IT_CosTransactions;

public interface SubordinateTransactionFactoryOperations 
        extends org.omg.CosTransactions.TransactionFactoryOperations
{
        //  methods 
                SubordinateTransaction
                     create_subordinate(org.omg.CosTransactions.otid_t otid);

                org.omg.CosTransactions.otid_t[]
                         recover_incomplete_subordinate_transactions();

} // end interface SubordinateTransactionFactoryOperations
