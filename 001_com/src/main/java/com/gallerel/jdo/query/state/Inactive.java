/*
 * Handles a query that has not been compiled, or has been changed since. Its setters write
 * straight into the query's Detail, and compile moves the machine to the Compiling state before
 * invoking compile through the machine. Each execute variant compiles first and then repeats the
 * call through the machine. The run is therefore handled by whatever state compilation leaves in
 * place, not here.
 */
package com.gallerel.jdo.query.state;

import com.gallerel.jdo.query.QueryInternal;
import com.gallerel.jdo.util.StateMachine;

import java.util.Map;

import javax.jdo.Extent;

public class Inactive
extends BaseQueryState
{
    public void setClass(StateMachine machine, Class candidateClass)
    {
        // The setters here only record values in the Detail; no check is made on them in this
        // state.
        getDetail(machine).setCandidateClass(candidateClass);
    }

    public void setCandidates(StateMachine machine, Extent candidates)
    {
        getDetail(machine).setCandidates(candidates);
    }

    public void setFilter(StateMachine machine, String filter)
    {
        getDetail(machine).setFilter(filter);
    }

    public void declareImports(StateMachine machine, String imports)
    {
        getDetail(machine).setImports(imports);
    }

    public void declareParameters(StateMachine machine, String parameters)
    {
        getDetail(machine).setParameters(parameters);
    }

    public void setOrdering(StateMachine machine, String ordering)
    {
        getDetail(machine).setOrdering(ordering);
    };

    public String getOrdering(StateMachine machine)
    {
        return getDetail(machine).getOrdering();
    }

    public void setIgnoreCache(StateMachine machine, boolean ignoreCache)
    {
        getDetail(machine).setIgnoreCache(ignoreCache);
    };

    public void compile(StateMachine machine)
    {
        // Switching first means the repeated compile call is handled by the Compiling state
        // instead of recursing into this method.
        machine.changeState(CompilingSingleton.getInstance());
        ((QueryInternal)machine).compile();
    }

    public Object execute(StateMachine machine)
    {
        // Lets a caller execute without calling compile first; the repeated call below goes to the
        // state that compilation leaves in place.
        compile(machine);
        return ((QueryInternal)machine).execute();
    }

    public Object execute(StateMachine machine, Object p1)
    {
        compile(machine);
        return ((QueryInternal)machine).execute(p1);
    }

    public Object execute(StateMachine machine, Object p1, Object p2)
    {
        compile(machine);
        return ((QueryInternal)machine).execute(p1, p2);
    }

    public Object execute(StateMachine machine, Object p1, Object p2, Object p3)
    {
        compile(machine);
        return ((QueryInternal)machine).execute(p1, p2, p3);
    }

    public Object executeWithMap(StateMachine machine, Map parameters)
    {
        compile(machine);
        return ((QueryInternal)machine).executeWithMap(parameters);
    }

    public Object executeWithArray(StateMachine machine, Object[] parameters)
    {
        compile(machine);
        return ((QueryInternal)machine).executeWithArray(parameters);
    }
}
