/*
 * Default behaviour for every transaction state: property accessors that reach
 * TransactionProperties through the machine's TransactionUserObject, and lifecycle calls that
 * throw IllegalStateException naming the state class. Each state is a shared singleton with no
 * fields, so all per-transaction data comes from the StateMachine argument. Subclasses override
 * begin, commit, rollback and isActive where the move is legal, and BaseActiveTransactionState
 * overrides the flag setters to forbid them during a transaction.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.transaction.SynchronizationInternal;
import com.gallerel.jdo.transaction.TransactionProperties;
import com.gallerel.jdo.transaction.TransactionUserObject;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import javax.jdo.PersistenceManager;
import javax.transaction.Synchronization;

public class BaseTransactionState extends BaseSingletonState {

    /**
     * The cast assumes the machine was built with a TransactionUserObject, as
     * TransactionProxyFactory does; any other user object throws ClassCastException.
     */
    TransactionUserObject getTransactionUserObject(StateMachine stateMachine) {
        return (TransactionUserObject)stateMachine.getMachineUserObject();
    }

    public PersistenceManager getPersistenceManager(StateMachine stateMachine) {
        return getTransactionUserObject(stateMachine).getPersistenceManager();
    }

    /**
     * Later states read the new set, so listeners and the user Synchronization held by the old set
     * are no longer called.
     */
    public void setTransactionProperties(StateMachine stateMachine, TransactionProperties transactionProperties) {
        getTransactionUserObject(stateMachine).setTransactionProperties(transactionProperties);
    }

    public TransactionProperties getTransactionProperties(StateMachine stateMachine) {
        return getTransactionUserObject(stateMachine).getTransactionProperties();
    }

    public void setOptimistic(StateMachine stateMachine, boolean optimistic) {
        getTransactionProperties(stateMachine).setOptimistic(optimistic);
    }

    public boolean getOptimistic(StateMachine stateMachine) {
        return getTransactionProperties(stateMachine).getOptimistic();
    }

    public void setNontransactionalRead(StateMachine stateMachine, boolean nontransactionalread) {
        getTransactionProperties(stateMachine).setNontransactionalRead(nontransactionalread);
    }

    public boolean getNontransactionalRead(StateMachine stateMachine) {
        return getTransactionProperties(stateMachine).getNontransactionalRead();
    }

    public void setNontransactionalWrite(StateMachine stateMachine, boolean nontransactionalwrite) {
        getTransactionProperties(stateMachine).setNontransactionalWrite(nontransactionalwrite);
    }

    public boolean getNontransactionalWrite(StateMachine stateMachine) {
        return getTransactionProperties(stateMachine).getNontransactionalWrite();
    }

    public void setRetainValues(StateMachine stateMachine, boolean retainValues) {
        getTransactionProperties(stateMachine).setRetainValues(retainValues);
    }

    public boolean getRetainValues(StateMachine stateMachine) {
        return getTransactionProperties(stateMachine).getRetainValues();
    }

    /**
     * A null sync is stored as the shared no-op by TransactionProperties.
     */
    public void setSynchronization(StateMachine stateMachine, Synchronization sync) {
        getTransactionProperties(stateMachine).setSynchronization(sync);
    }

    public Synchronization getSynchronization(StateMachine stateMachine) {
        return getTransactionProperties(stateMachine).getSynchronization();
    }

    /**
     * A listener added while already Active gets no afterBegin for the current transaction,
     * because Active calls afterBegin only on entry.
     */
    public void addSynchronization(StateMachine stateMachine, SynchronizationInternal sync) {
        getTransactionProperties(stateMachine).addSynchronization(sync);
    }

    public void begin(StateMachine stateMachine) {
        // Thrown by every state that does not override begin, so beginning twice fails. The
        // message is the state class name, for example com.gallerel.jdo.transaction.state.Active.
        throw new IllegalStateException(getClass().getName());
    }

    public void commit(StateMachine stateMachine) {
        // Inactive keeps this and the rollback below, so commit or rollback without a begin
        // throws.
        throw new IllegalStateException(getClass().getName());
    }

    public void rollback(StateMachine stateMachine) {
        throw new IllegalStateException(getClass().getName());
    }

    public boolean isActive(StateMachine stateMachine) {
        throw new IllegalStateException(getClass().getName());
   }
}
