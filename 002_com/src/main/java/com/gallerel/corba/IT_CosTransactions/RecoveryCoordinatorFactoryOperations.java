/*
 * Declares the one servant operation: given an otid_t, produce a RecoveryCoordinator reference.
 */
package com.gallerel.corba.IT_CosTransactions;

public interface RecoveryCoordinatorFactoryOperations 
{
    //  methods 
        org.omg.CosTransactions.RecoveryCoordinator
             recreate(org.omg.CosTransactions.otid_t otid);

} // end interface RecoveryCoordinatorFactoryOperations
