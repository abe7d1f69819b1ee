package com.gallerel.corba.atli2.ip.cio;

/**
 * One entry of a StateTable: what an event does in a state, giving the next
 * state. By default the state stays as it is; an event that carries data is
 * handled as one without it unless overridden.
 */
abstract class StateChange
{
    public int applyEvent(final int state)
    {
        return state;
    }

    public int applyEvent(final int state, final Object data)
    {
        // A subclass that overrides only the one-argument form handles events with data the same
        // way and ignores the data.
        return applyEvent(state);
    }
}
