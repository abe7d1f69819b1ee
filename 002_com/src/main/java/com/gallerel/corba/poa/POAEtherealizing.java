/*
 * State of a POA while its objects are being etherealized, shared as one singleton. A destroy call
 * can wait here until the POA reaches the destroyed state. Starting the POA or a request is an
 * internal error, and quiescence is ignored.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.INTERNAL;

public class POAEtherealizing extends POAState
{
    //
    // Constructor / singleton instance
    //

    private static POAState sm_instance = new POAEtherealizing();

    private POAEtherealizing() {}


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
	// Blocks the caller until destruction finishes, but only when it asked to wait.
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
	// Quiescence needs no action in this state.
	return;
    }


    //
    // Request start
    //

    public void request_started(POAImpl adapter)
    {
	throw new INTERNAL();
    }

    public String toString()
    {
	return "POAEtherealizing";
    }
}
