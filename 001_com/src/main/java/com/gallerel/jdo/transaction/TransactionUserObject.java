/*
 * Per-transaction data carried by the state machine: the owning persistence manager and the
 * current TransactionProperties. BaseTransactionState reaches these through getMachineUserObject.
 * The properties are built from the manager's settings at construction and can be replaced later,
 * which also replaces the listeners they hold.
 */
package com.gallerel.jdo.transaction;

import com.gallerel.jdo.pm.PersistenceManagerInternal;

public class TransactionUserObject {

    PersistenceManagerInternal persistenceManager;
    TransactionProperties transactionProperties;

    public TransactionUserObject(PersistenceManagerInternal persistenceManager) {
        this.persistenceManager = persistenceManager;
        this.transactionProperties = TransactionPropertiesFactory.create(persistenceManager);
    }//TransactionUserObject

    public PersistenceManagerInternal getPersistenceManager() { return persistenceManager; }
    public TransactionProperties getTransactionProperties() { return transactionProperties; }
    public void setTransactionProperties(TransactionProperties transactionProperties) { this.transactionProperties = transactionProperties; }
}
