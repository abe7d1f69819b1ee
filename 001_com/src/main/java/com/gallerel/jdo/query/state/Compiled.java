/*
 * Handles a query whose filter has been compiled. Each setter that changes the query switches the
 * machine back to Inactive and then repeats the call through the machine. The value is therefore
 * stored by Inactive, and the query must be compiled again. The execute variants pass the Detail,
 * the compiled filter and any parameters to the candidate class's state manager, then record the
 * returned result for closeAll.
 */
package com.gallerel.jdo.query.state;

import com.gallerel.jdo.query.QueryInternal;
import com.gallerel.jdo.util.StateMachine;

import java.util.Map;

import javax.jdo.Extent;

public class Compiled
extends BaseQueryState
{
    public void onExit(StateMachine machine)
    {
        // Drops the compiled filter Node from the shared QueryUserObject, so anything reading it
        // afterwards sees null until setFilter(Node) is called again.
        getQueryUserObject(machine).setFilter(null);
    }

    public void setClass(StateMachine machine, Class candidateClass)
    {
        // The order matters: the state must change before the repeated call, or the call would
        // land here again and recurse.
        machine.changeState(InactiveSingleton.getInstance());
        ((QueryInternal)machine).setClass(candidateClass);
    }

    public void setCandidates(StateMachine machine, Extent candidates)
    {
        machine.changeState(InactiveSingleton.getInstance());
        ((QueryInternal)machine).setCandidates(candidates);
    }

    public void setFilter(StateMachine machine, String filter)
    {
        machine.changeState(InactiveSingleton.getInstance());
        ((QueryInternal)machine).setFilter(filter);
    }

    public void declareImports(StateMachine machine, String imports)
    {
        machine.changeState(InactiveSingleton.getInstance());
        ((QueryInternal)machine).declareImports(imports);
    }

    public void declareParameters(StateMachine machine, String parameters)
    {
        machine.changeState(InactiveSingleton.getInstance());
        ((QueryInternal)machine).declareParameters(parameters);
    }

    public void setIgnoreCache(StateMachine machine, boolean ignoreCache)
    {
        machine.changeState(InactiveSingleton.getInstance());
        ((QueryInternal)machine).setIgnoreCache(ignoreCache);
    };

    /**
     * The filter is already compiled, so compiling again does nothing.
     */
    public void compile(StateMachine machine)
    {
    }

    Object registerQueryResults(StateMachine machine, Object results)
    {
        // Adding the result to the shared list is what lets closeAll close it later.
        getQueryUserObject(machine).getResults().add(results);
        return results;
    }

    public Object execute(StateMachine machine)
    {
        // Asks the state manager for the candidate class to run the query with the Detail and the
        // compiled filter, then registers whatever it returns.
        return registerQueryResults(machine, getStateManagerInternal(machine, getCandidateClass(machine)).execute(getDetail(machine), getFilter(machine)));
    }

    public Object execute(StateMachine machine, Object param1)
    {
        return registerQueryResults(machine, getStateManagerInternal(machine, getCandidateClass(machine)).execute(getDetail(machine), getFilter(machine), param1));
    }

    public Object execute(StateMachine machine, Object param1, Object param2)
    {
        return registerQueryResults(machine, getStateManagerInternal(machine, getCandidateClass(machine)).execute(getDetail(machine), getFilter(machine), param1, param2));
    }

    public Object execute(StateMachine machine, Object param1, Object param2, Object param3)
    {
        return registerQueryResults(machine, getStateManagerInternal(machine, getCandidateClass(machine)).execute(getDetail(machine), getFilter(machine), param1, param2, param3));
    }

    public Object executeWithMap(StateMachine machine, Map parameters)
    {
        // The Map here and the Object[] in executeWithArray pick different execute overloads on
        // the state manager by their static types.
        return registerQueryResults(machine, getStateManagerInternal(machine, getCandidateClass(machine)).execute(getDetail(machine), getFilter(machine), parameters));
    }

    public Object executeWithArray(StateMachine machine, Object[] parameters)
    {
        return registerQueryResults(machine, getStateManagerInternal(machine, getCandidateClass(machine)).execute(getDetail(machine), getFilter(machine), parameters));
    }
}
