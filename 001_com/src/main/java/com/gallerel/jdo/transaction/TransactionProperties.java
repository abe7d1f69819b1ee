/*
 * Holds the changeable settings of one transaction: five mode flags seeded from the persistence
 * manager properties, one user Synchronization, and a list of registered listeners. The state
 * classes read and write these through BaseTransactionState. Committed and RolledBack copy the
 * listeners and then call resetToDefault, so the next transaction starts from the manager defaults
 * with no listeners. The synchronization field is never null, because both the initializer and
 * setSynchronization put the shared no-op instance in place of null, which lets the states call it
 * without a check.
 */
package com.gallerel.jdo.transaction;

import com.gallerel.jdo.pm.PersistenceManagerProperties;

import java.util.Collection;
import java.util.LinkedList;

import javax.transaction.Synchronization;

public class TransactionProperties {

    final PersistenceManagerProperties properties;
    boolean optimistic;
    boolean retainValues;
    boolean ignoreCache;
    boolean nontransactionalRead;
    boolean nontransactionalWrite;
    Synchronization synchronization = NullSynchronizationSingleton.getInstance();
    /**
     * Listeners in the order added. Active casts each entry to SynchronizationInternal, so entries
     * must implement that interface.
     */
    Collection synchronizations = new LinkedList();

    TransactionProperties(PersistenceManagerProperties properties) {
        this.properties = properties;
        // properties must not be null, since resetToDefault reads it at once.
        resetToDefault();
    }

    public void resetToDefault() {
        optimistic = properties.getOptimistic();
        retainValues = properties.getRetainValues();
        ignoreCache = properties.getIgnoreCache();
        nontransactionalRead = properties.getNontransactionalRead();
        nontransactionalWrite = properties.getNontransactionalWrite();
        // clear any listeners
        synchronizations.clear();
        synchronization = NullSynchronizationSingleton.getInstance();
    }

    public void setOptimistic(boolean optimistic) { this.optimistic = optimistic; }
    public boolean getOptimistic() { return optimistic; }
    public void setRetainValues(boolean retainValues) { this.retainValues = retainValues; }
    public boolean getRetainValues() { return retainValues; }
    public void setIgnoreCache(boolean ignoreCache) { this.ignoreCache = ignoreCache; }
    public boolean getIgnoreCache() { return ignoreCache; }
    public void setNontransactionalRead(boolean nontransactionalRead) { this.nontransactionalRead = nontransactionalRead; }
    public boolean getNontransactionalRead() { return nontransactionalRead; }
    public void setNontransactionalWrite(boolean nontransactionalWrite) { this.nontransactionalWrite = nontransactionalWrite; }
    public boolean getNontransactionalWrite() { return nontransactionalWrite; }
    public void setSynchronization(Synchronization synchronization) {
        // Null means no listener, and the no-op stands in for it so that later beforeCompletion
        // and afterCompletion calls need no null check.
        if (synchronization == null) this.synchronization = NullSynchronizationSingleton.getInstance();
        else this.synchronization = synchronization; }
    public Synchronization getSynchronization() { return synchronization; }
    /**
     * Duplicates are kept, so a listener added twice is called twice for each callback.
     */
    public void addSynchronization(Synchronization synchronization) { synchronizations.add(synchronization); }
    /**
     * Returns the live list, which is why Committed and RolledBack copy it before resetToDefault
     * clears it.
     */
    public Collection getSynchronizations() {return synchronizations;}
}
