package com.gallerel.corba.poa;

import org.omg.CORBA.INTERNAL;

public class POADestroying extends POAState
{
    //
    // Constructor / singleton instance
    //

    private static POAState sm_instance = new POADestroying();

    private POADestroying() {}


    //
    // Return instance
    //

    public static POAState instance() { return sm_instance; }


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
	// Destruction is already under way, so a repeat call only optionally waits for it to finish.
	if (wait_for_completion)
	    adapter.wait_for_state(POADestroyed.instance());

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
	throw new INTERNAL();
    }


    //
    // Quiescence
    //

    public void quiescence_event(POAImpl adapter)
    {
	// Allow adapter action state to proceed
	adapter.notify_quiescence();
    }


    //
    // Request start
    //

    public void request_started(POAImpl adapter)
    {
	// Requests are let through so those already in flight can drain.
	return;
    }

    public String toString()
    {
	return "POADestroying";
    }
}
