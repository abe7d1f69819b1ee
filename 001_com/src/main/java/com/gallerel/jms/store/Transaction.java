/*
 * Store transaction with an id and owning MessageStore, finished by commit or rollback.
 */
package com.gallerel.jms.store;

public interface Transaction {
    public long getId() throws StoreException;
    public MessageStore getMessageStore() throws StoreException;
    public void commit() throws StoreException;
    public void rollback() throws StoreException;
}
