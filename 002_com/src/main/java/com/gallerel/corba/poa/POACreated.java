/*
 * State of a POA that has been created but not yet started, shared as one singleton. Requests that
 * arrive now wait until the POA runs or starts being destroyed. Destruction from this state is
 * carried out through a queued stillbirth work item, and the caller may not wait for it.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;

public class POACreated extends POAState
{
    //
    // Constructor, singleton instance
    //

    private static POAState sm_instance = new POACreated();

    private POACreated() {}

    //
    // Return instance
    //

    public static POAState instance() { return sm_instance; }


    /// Set of waitable states
    //

    private static POAState[] sm_run_states = new POAState[2];
    static {
	// Filled in a static block after sm_instance is built; these are the states request_started
	// waits for.
	sm_run_states[0] = POARunning.instance();
	sm_run_states[1] = POADestroying.instance();
    }

    //
    // State operations
    //

    //
    // Destruction
    //

    public boolean check_destroy(POAImpl adapter,
			     boolean etherealize_objects,
			     boolean wait_for_completion)
    {
	// Waiting for completion is not allowed from this state.
	if (wait_for_completion)
	    throw new BAD_INV_ORDER(POAExceptionMessages.WAIT_NOT_ALLOWED_WHEN_POA_NOT_CREATED_MSG,
				    1230243072,
				    CompletionStatus.COMPLETED_NO);

	change_state(adapter, POAStillborn.instance());

	adapter.asynch_work_queue().
	  enqueue(new AsynchStillbirthItem(adapter, etherealize_objects), -1);

	// The destruction itself is left to the queued work item.
	return false;
    }


    //
    // State changes
    //

    //
    // Start to run
    //

    public void run(POAImpl adapter)
    {
        change_state(adapter, POARunning.instance());
    }


    //
    // Quiescence
    //

    public void quiescence_event(POAImpl adapter)
    {
    }


    //
    // Request start
    //

    public void request_started(POAImpl adapter)
    {
        // Blocks the requesting thread until the POA has left this state for running or
        // destroying.
        wait_for_one_of_states(adapter, sm_run_states);
    }


    // To string

    public String toString()
    {
        return "POACreated";
    }

}
