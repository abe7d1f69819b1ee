/*
 * Operations that the instance states handle for one persistence-capable object: lifecycle
 * transitions, notices of field reads and writes, and state queries, plus the transaction
 * callbacks inherited from SynchronizationInternal.
 */
package com.gallerel.jdo.instance;

import com.gallerel.jdo.transaction.SynchronizationInternal;

import javax.jdo.spi.PersistenceCapable;

public interface Instance extends SynchronizationInternal {
    PersistenceCapable getPersistenceCapable();


    void makePersistent();
    void deletePersistent();
    void makeTransactional();
    void makeNontransactional();
    void makeTransient();

    void readField(int field);
    void writeField(int field);
    boolean isNew();
    byte replacingFlags();
    boolean isLoaded(int field);
    boolean isPersistent();
}
