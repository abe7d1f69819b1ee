/*
 * Extends the JDO Transaction with ways to register internal listeners and to swap the property
 * set that holds mode flags and listeners.
 */
package com.gallerel.jdo.transaction;

import javax.jdo.Transaction;

public interface TransactionInternal extends Transaction {
    void addSynchronization(SynchronizationInternal sync);
    void setTransactionProperties(TransactionProperties txProperties);
    TransactionProperties getTransactionProperties();
}
