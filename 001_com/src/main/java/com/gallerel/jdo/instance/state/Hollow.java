/*
 * Instance state for a persistent object whose fields are not loaded. Reads or writes inside an
 * active transaction move to the fetch-group loading state and replay the call there; outside a
 * transaction they move to persistent-nontransactional with no replay. Deletion registers the
 * machine with the transaction and then switches to persistent-deleted. makeTransient replaces
 * every field on the way to transient, while makePersistent, makeTransactional and
 * makeNontransactional do nothing.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.transaction.SynchronizationInternal;
import com.gallerel.jdo.util.StateMachine;

import javax.jdo.JDOUserException;

public class Hollow extends BaseInstanceState {
    public byte replacingFlags(StateMachine machine){
        return 1;
    }

    public Object jdoGetObjectId(StateMachine machine){
        throw new JDOUserException();
    }

    public void makePersistent(StateMachine machine){
    }

    public void deletePersistent(StateMachine machine){
        // Registers before the state change, so the transaction's later callbacks reach the
        // machine in its deleted state.
        currentTransaction(machine).addSynchronization((SynchronizationInternal) machine);
        machine.changeState(PersistentDeletedSingleton.getInstance());
    }

    public void makeTransactional(StateMachine machine){
    }

    public void makeTransient(StateMachine machine){
        machine.changeState(LoadRequiredOnTheWayToTransientSingleton.getInstance());
    }

    public void makeNontransactional(StateMachine machine){
    }

    public void beforeCompletion(StateMachine machine){

    }

    public void afterCompletion(StateMachine machine, int status){

    }

   public boolean isLoaded(StateMachine machine, int field){
        return false;
   }

   public void readField(StateMachine machine, int field){
       // Example: a read inside an active transaction installs the loader, and the replayed
       // readField on the proxy reaches the loader, which moves on to PersistentClean.
       if (getPersistenceCapable(machine).jdoGetPersistenceManager().currentTransaction().isActive()){
           machine.changeState(LoadDefaultFetchGroupRegisterWithTxSingleton.getInstance());
           ((Instance)machine).readField(field);
       } else {
           machine.changeState(PersistentNontransactionalSingleton.getInstance());
       }
   }

    public void writeField(StateMachine machine, int field){
        if (getPersistenceCapable(machine).jdoGetPersistenceManager().currentTransaction().isActive()){
            machine.changeState(LoadDefaultFetchGroupRegisterWithTxSingleton.getInstance());
            ((Instance)machine).writeField(field);
        } else {
            machine.changeState(PersistentNontransactionalSingleton.getInstance());
        }

    }

   public boolean isPersistent(StateMachine machine){
       return true;
   }
}
