package com.gallerel.corba.art.plugin;

import com.gallerel.corba.art.CoreExceptionMessages;

/**
 * A state machine for a plugin.
 * <p>
 * The class is thread safe and forces the state transitions
 * to transit in the correct manner if a user wishes to synchronise
 * to a specified state.
 */

public class PlugInStateMachine
{
    /**
     * Integer form which stores the current state of this plugin.
     *
     * LOADING         <- Informing machine that the plugin is being loaded
     * READY           <- Informing machine that the plugin is now ready for use
     * UNLOADING       <- Informing machine that the plugin is about to be unloaded
     * UNLOADED        <- Informing machine that the plugin is currently unloaded
     */
    private int m_current_state = 0;

    /**
     * Constructor for this machine. By default the state machine
     * is reset to the starting state.
     */
    public PlugInStateMachine ()
    {
	// 0 is PlugInInfo.LOADING.
	initialise (0);
    }

    /**
     * This constructor allows the caller to seed the state of the machine
     */
    public PlugInStateMachine (int state)
    {
	// The seed is not validated; an out-of-range value matches no allowed transition, so set_state
	// can never change it.
	initialise (state);
    }

    private void initialise (int state)
    {
        m_current_state = state;
    }

    public String toString ()
    {
     	return "PlugInStateMachine";
    }

    /**
     * Returns the current state of the plugin.
     */
    synchronized public int current_state()
    {
        return this.m_current_state;
    }

    /**
     * Interrupts are swallowed and the wait resumes, so this only returns when the state matches.
     */
    synchronized public void wait_for_state (int state)
    {
        // Wait until the state has reached the state provided.
        while (m_current_state != state)
        {
            try
            {
                wait();
            }
            catch (InterruptedException ex)
            {
            }
        }
    }

    synchronized public void set_state (int new_state)
	throws
	    PlugInStateMachineException
    {
        // Check to see if we go from loading -> ready
        //                             ready   -> unloading
        //                             unloading -> unloaded
        //                             unloaded -> loading
        // Anything else throws an error!

        if (
	    (
              (m_current_state == PlugInInfo.LOADING && new_state == PlugInInfo.READY)
              ||
              (m_current_state == PlugInInfo.READY && new_state == PlugInInfo.UNLOADING)
              ||
              (m_current_state == PlugInInfo.UNLOADING && new_state == PlugInInfo.UNLOADED)
              ||
              (m_current_state == PlugInInfo.UNLOADED && new_state == PlugInInfo.LOADING)
            )
	)
	{
	    this.m_current_state = new_state;
	    // Wakes every waiter; each re-checks its own target state in wait_for_state.
	    notifyAll ();
	}
	else
	{
	    throw new PlugInStateMachineException(CoreExceptionMessages.INVALID_STATE_MACHINE_TRASITION_MSG);
	}

    }

    /**
     * Advances by incrementing, which relies on the PlugInInfo constants being consecutive, for
     * example READY (1) becomes UNLOADING (2).
     */
    synchronized private void next_state()
    {
        if (m_current_state == PlugInInfo.UNLOADED)
        {
            m_current_state = PlugInInfo.LOADING;
        }
        else
        {
            m_current_state++;
        }
        notifyAll();
    }
}
