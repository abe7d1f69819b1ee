package com.gallerel.corba.poa;

/**
 * The running state. The only transition made here is to destroying on a destroy request.
 */
public class POARunning
    extends POAState
{
    private POARunning()
    {
        // can only be instantiated internally
    }

    //
    // Public Member Methods
    //

    // remember, the state mutex must be held on entry to this method
    public boolean check_destroy(POAImpl poa,
                                 boolean etherealize_objects,
                                 boolean wait_for_completion)
    {
		// Running always accepts destruction, so it returns true.
		change_state(poa, POADestroying.instance());
        return true;
    }

    // remember, the state mutex must be held on entry to this method
    public void run(POAImpl poa)
    {
        // no op
    }

    // remember, the state mutex must be held on entry to this method
    public void quiescence_event(POAImpl poa)
    {
        // no op
    }

    // remember, the state mutex must be held on entry to this method
    public void request_started(POAImpl poa)
    {
        // no op
    }

    public String toString()
    {
        return "POARunning";
    }


    //
    // Public Class Methods
    //
    public static POAState instance()
    {
        // Stateless singleton, so states can be compared by identity.
        return sm_instance;
    }


    //
    // Singleton
    //
    private static POAState sm_instance = new POARunning();
}
