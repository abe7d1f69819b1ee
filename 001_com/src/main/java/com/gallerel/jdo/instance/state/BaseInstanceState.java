/*
 * Default behaviour for instance states, which are shared singletons. Per-object data is read from
 * the machine's InstanceUserObject. The persistence manager and the transaction are found through
 * the wrapped object's jdoGetPersistenceManager. Every lifecycle, field and query operation throws
 * IllegalStateException named after the concrete state class, so a subclass overrides only the
 * calls its state accepts and rejects everything else.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.instance.InstanceUserObject;
import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.transaction.TransactionInternal;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import javax.jdo.PersistenceManager;
import javax.jdo.Transaction;
import javax.jdo.spi.PersistenceCapable;

public class BaseInstanceState extends BaseSingletonState {
    String getStateName(){
        // Gives the fully qualified subclass name, for example
        // com.gallerel.jdo.instance.state.Hollow, which becomes the exception message.
        return getClass().getName();
    }

    InstanceUserObject getInstanceUserObject(StateMachine machine){
        return (InstanceUserObject)machine.getMachineUserObject();
    }

    public PersistenceCapable getPersistenceCapable(StateMachine machine){
        return getInstanceUserObject(machine).getPersistenceCapable();
    }

    PersistenceManagerInternal getPersistenceManagerInternal(StateMachine machine){
        // The cast requires the manager to be the internal type, so any other manager fails with
        // ClassCastException.
        PersistenceManagerInternal persistenceManagerInternal = (PersistenceManagerInternal) getPersistenceCapable(machine).jdoGetPersistenceManager();

        // An object not attached to a manager yields null here, which is reported as a fatal
        // internal error instead of a later NullPointerException.
        if (null == persistenceManagerInternal)
            throw new NoPersistenceManagerInternalException();

        return persistenceManagerInternal;
    }

    TransactionInternal currentTransaction(StateMachine machine){
        // Casts back to the public PersistenceManager to reach currentTransaction, then to the
        // internal transaction type so that states can call addSynchronization.
        return (TransactionInternal) ((PersistenceManager) getPersistenceManagerInternal(machine)).currentTransaction();
    }

    public PersistenceCapable getRollBack(StateMachine machine){
        return getInstanceUserObject(machine).getRollBack();
    }

    public void setRollBack(StateMachine machine, PersistenceCapable persistenceCapable){
        getInstanceUserObject(machine).setRollBack(persistenceCapable);
    }

    public void makePersistent(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public void deletePersistent(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public void makeTransactional(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public void makeNontransactional(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public void makeTransient(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public void beforeCompletion(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public void afterCompletion(StateMachine machine, int status){
        throw new IllegalStateException(getStateName());
    }

    public void afterBegin(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public void readField(StateMachine machine,int field){
        throw new IllegalStateException(getStateName());
    }

    public void writeField(StateMachine machine, int field){
        throw new IllegalStateException(getStateName());
    }

    public boolean isNew(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public byte replacingFlags(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

    public boolean isLoaded(StateMachine machine, int field){
            throw new IllegalStateException(getStateName());
    }
    /**
     * Reads retainValues from the current transaction; like the other helpers, it throws
     * NoPersistenceManagerInternalException when the object has no manager.
     */
    protected boolean getRetainValues(StateMachine machine){
        return ((Transaction)currentTransaction(machine)).getRetainValues();
    }
    public boolean isPersistent(StateMachine machine){
        throw new IllegalStateException(getStateName());
    }

}
