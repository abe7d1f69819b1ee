/*
 * Supplies the behavior shared by every query state. Each query operation takes the state machine
 * as its first argument. Unless a subclass overrides it, the operation throws
 * IllegalStateException naming the concrete state class, so a state accepts only the calls it
 * overrides. Helpers reach the per-query QueryUserObject through the machine's user object, and
 * through it the Detail, the compiled filter Node and the persistence manager.
 * getPersistenceManager, close and closeAll are implemented here and behave the same in every
 * state.
 */
package com.gallerel.jdo.query.state;

import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.query.Detail;
import com.gallerel.jdo.query.QueryUserObject;
import com.gallerel.jdo.query.parser.Node;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.sql.collection.CollectionInternal;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.jdo.Extent;
import javax.jdo.PersistenceManager;

public class BaseQueryState
extends BaseSingletonState
{
    /**
     * Returns the runtime subclass name, such as com.gallerel.jdo.query.state.Inactive, so the
     * exception shows which state refused the call.
     */
    private String getStateName()
    {
        return getClass().getName();
    }

    QueryUserObject getQueryUserObject(StateMachine machine)
    {
        // Every helper below goes through this cast, so the machine's user object must be the
        // QueryUserObject the factory created.
        return (QueryUserObject)machine.getMachineUserObject();
    }

    Detail getDetail(StateMachine machine)
    {
        return getQueryUserObject(machine).getDetail();
    }

    Class getCandidateClass(StateMachine machine)
    {
        return getDetail(machine).getCandidateClass();
    }

    StateManagerInternal getStateManagerInternal(StateMachine machine, Class cl)
    {
        // Looks up the per-class state manager that Compiled asks to run a query for the candidate
        // class.
        return ((PersistenceManagerInternal)getPersistenceManager(machine)).getStateManagerImpl(cl);
    }

    Node getFilter(StateMachine machine)
    {
        return getQueryUserObject(machine).getFilter();
    }

    void setFilter(StateMachine machine, Node filter)
    {
        getQueryUserObject(machine).setFilter(filter);
    }

    public void setClass(StateMachine machine, Class cls)
    {
        throw new IllegalStateException(getStateName());
    }

    public void setCandidates(StateMachine machine, Extent pcs)
    {
        throw new IllegalStateException(getStateName());
    }

    public void setCandidates(StateMachine machine, Collection pcs)
    {
        throw new IllegalStateException(getStateName());
    }

    public void setFilter(StateMachine machine, String filter)
    {
        throw new IllegalStateException(getStateName());
    }

    public void declareImports(StateMachine machine, String imports)
    {
        throw new IllegalStateException(getStateName());
    }

    public void declareParameters(StateMachine machine, String parameters)
    {
        throw new IllegalStateException(getStateName());
    }

    public void declareVariables(StateMachine machine, String variables)
    {
        throw new IllegalStateException(getStateName());
    }

    public void setOrdering(StateMachine machine, String ordering)
    {
        throw new IllegalStateException(getStateName());
    }

    public void setIgnoreCache(StateMachine machine, boolean ignoreCache)
    {
        throw new IllegalStateException(getStateName());
    };

    public boolean getIgnoreCache(StateMachine machine)
    {
        throw new IllegalStateException(getStateName());
    }

    /**
     * compile and the execute variants below are the entry points that Inactive and Compiled
     * override to compile and run the query.
     */
    public void compile(StateMachine machine)
    {
        throw new IllegalStateException(getStateName());
    }

    public Object execute(StateMachine machine)
    {
        throw new IllegalStateException(getStateName());
    }

    public Object execute(StateMachine machine, Object param1)
    {
        throw new IllegalStateException(getStateName());
    }

    public Object execute(StateMachine machine, Object param1, Object param2)
    {
        throw new IllegalStateException(getStateName());
    }

    public Object execute(StateMachine machine, Object param1, Object param2, Object param3)
    {
        throw new IllegalStateException(getStateName());
    }

    public Object executeWithMap(StateMachine machine, Map parameters)
    {
        throw new IllegalStateException(getStateName());
    }

    public Object executeWithArray(StateMachine machine, Object[] parameters)
    {
        throw new IllegalStateException(getStateName());
    }

    public PersistenceManager getPersistenceManager(StateMachine machine)
    {
        return getQueryUserObject(machine).getPersistenceManager();
    }

    /**
     * Works in any state; the argument must be a CollectionInternal, or the cast throws
     * ClassCastException.
     */
    public void close(StateMachine machine, Object queryResult)
    {
        ((CollectionInternal)queryResult).close();
    }

    public void closeAll(StateMachine machine)
    {
        // Closes and drops every result recorded by Compiled executions. Removing through the
        // iterator rather than the list avoids ConcurrentModificationException, and the list ends
        // empty.
        Iterator i = getQueryUserObject(machine).getResults().iterator();
        while (i.hasNext()) {
            ((CollectionInternal)i.next()).close();
            i.remove();
        }
    }
}
