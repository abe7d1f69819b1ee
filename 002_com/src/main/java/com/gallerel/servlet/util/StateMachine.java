package com.gallerel.servlet.util;

import java.io.Serializable;

//
// State machine implementation. Can use this class to model interactions with
// other apis. Each state class contains methods to perform actions.
// Only the current state is stored.
//
public class StateMachine
    implements Serializable
{
    /**
     * Only current changes on transitions; start and error are kept for callers to read.
     */
    State start, error;
    State current;

    public StateMachine(State start, State error)
    {
        this.start = start;
        this.error = error;
        this.current = start;
    }

    /**
     * The no-argument constructor leaves current null, so changeState fails until setStartState or
     * setCurrentState is called.
     */
    public StateMachine()
    {
    }

    public void setStartState(State start)
    {
        this.start = start;
        this.current = start;
    }

    public State getStartState()
    {
        return start;
    }

    public void setErrorState(State error)
    {
        this.error = error;
    }

    public State getErrorState()
    {
        return this.error;
    }

    public void setCurrentState(State current)
    {
        // Sets the state directly without running onExit or onEntry.
        this.current = current;
    }


    public State getCurrentState()
    {
        return current;
    }

    public synchronized void changeState(State newstate)
        throws Exception
    {
        // If onExit throws, current is left unchanged; if onEntry throws, current already refers
        // to the new state.
        current.onExit();
        current = newstate;
        current.onEntry();
    }
}
