package com.gallerel.corba.IT_MessagingAdmin;

// Use synchronous transactions?

public interface DefaultSyncTransactions
{
    /**
     * Defaults to synchronous transactions.
     */
    boolean value = true;
}
