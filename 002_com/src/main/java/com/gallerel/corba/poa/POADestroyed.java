/*
 * Final state of a POA after destruction, held as one singleton. A further destroy call returns
 * false and does nothing. Running, quiescence and request start are internal errors in this state.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.INTERNAL;

// POA destroyed state
//
public class POADestroyed extends POAState
{
    // Constructor / singleton instance
    //

    private static POAState sm_instance = new POADestroyed();

    private POADestroyed() {}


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
    { return false; }


    //
    // State changes
    //

    //
    // Start to run
    //

    public void run(POAImpl adapter)
    {
	// A destroyed POA cannot be started again.
	throw new INTERNAL();
    }


    //
    // Quiescence
    //

    public void quiescence_event(POAImpl adapter)
    {
        throw new INTERNAL();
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
	return "POADestroyed";
    }
}
