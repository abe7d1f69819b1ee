/*
 * Default behaviour for extent states, which are shared singletons. Per-extent data lives in the
 * ExtentUserObject held by each machine, so every method takes the machine and reads or writes
 * through that object. Iteration and closing throw IllegalStateException unless a subclass allows
 * them. The persistence manager, candidate class and subclass settings pass straight through to
 * the user object.
 */
package com.gallerel.jdo.extent.state;

import com.gallerel.jdo.extent.ExtentUserObject;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;
import java.util.Iterator;

import javax.jdo.PersistenceManager;

public class BaseExtentState extends BaseSingletonState{
    public Iterator iterator(StateMachine machine){
        throw new IllegalStateException();
    }

    /**
     * The cast fails if the machine user object is not an ExtentUserObject.
     */
    ExtentUserObject getExtentUserObject(StateMachine machine){
        return (ExtentUserObject) machine.getMachineUserObject();
    }

    public PersistenceManager getPersistenceManager(StateMachine machine){
        return getExtentUserObject(machine).getPersistenceManager();
    }

    public void closeAll(StateMachine machine){
        throw new IllegalStateException();
    }

    public void close(StateMachine machine, Iterator it){
        throw new IllegalStateException();
    }

    public void setPersistenceCapableClass(StateMachine machine, Class persistenceCapableClass){
        getExtentUserObject(machine).setPersistenceCapableClass(persistenceCapableClass);
    }

    public void setSubclasses(StateMachine machine, boolean subclasses){
        getExtentUserObject(machine).setSubclasses(subclasses);
    }

    public boolean hasSubclasses(StateMachine machine){
        return getExtentUserObject(machine).hasSubclasses();
    }

    public Class getCandidateClass(StateMachine machine){
        return getExtentUserObject(machine).getCandidateClass();
    }

    /**
     * Active adds to, removes from and clears whatever this returns.
     */
    public Collection getIterators(StateMachine machine){
        return getExtentUserObject(machine).getIterators();
    }

}
