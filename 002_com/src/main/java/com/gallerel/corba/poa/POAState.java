/*
 * Base for POA lifecycle states. Subclasses decide how destroy, run and request start behave.
 * change_state publishes a new state and wakes every thread blocked in the wait helpers, and those
 * helpers re-check the state after each wake-up.
 */
package com.gallerel.corba.poa;

public abstract class POAState
{
    public abstract boolean check_destroy(POAImpl poa,
                                          boolean etherialize_objects,
                                          boolean wait_for_completion);

    public abstract void    run(POAImpl poa);

    public abstract void    request_started(POAImpl poa);
    public abstract void    quiescence_event(POAImpl poa);

    protected void change_state(POAImpl poa, POAState new_state)
    {
        poa.set_state(new_state);
        // notifyAll wakes all waiters, whichever state each awaits. The caller must hold the
        // global monitor, or Java raises IllegalMonitorStateException.
        poa.global_monitor().notifyAll();
    }

    // the global monitor must be held; wait() releases it while blocked
    protected void wait_for_state(POAImpl poa, POAState tgt_state)
    {
        // The loop re-checks after every wake-up, since the state reached may be another one. An
        // interrupt is swallowed and waiting continues.
        while (!poa.current_state(tgt_state))
        {
            try
            {
                poa.global_monitor().wait();
            }
            catch (InterruptedException e)
            {
            }
        }
    }
    
    // the global monitor must be held; wait() releases it while blocked
    protected void wait_for_one_of_states(POAImpl poa, POAState[] tgt_states)
    {
        while (!poa.current_state_one_of(tgt_states))
        {
            try
            {
                poa.global_monitor().wait();
            }
            catch (InterruptedException e)
            {
            }
        }
    }
}
