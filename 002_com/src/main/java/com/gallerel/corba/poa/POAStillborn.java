package com.gallerel.corba.poa;

/**
 * The state of a POA that has been created but not yet run. run() moves it to running, and a
 * destroy request is not accepted here.
 */
public class POAStillborn
    extends POAState
{
    private POAStillborn()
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
        // Destruction is refused, but with wait_for_completion the caller blocks until some other
        // path destroys the POA.
        if (wait_for_completion)
        {
            poa.wait_for_state(POADestroyed.instance());
        }
        return false;
    }

    // remember, the state mutex must be held on entry to this method
    public void run(POAImpl poa)
    {
        change_state(poa, POARunning.instance());
    }

    // remember, the state mutex must be held on entry to this method
    public void quiescence_event(POAImpl poa)
    {
        // no op
    }

    // remember, the state mutex must be held on entry to this method
    public void request_started(POAImpl poa)
    {
        // Requests arriving before the POA runs block until the POA moves to running or
        // destroying, whichever comes first.
        wait_for_one_of_states(poa, POAImpl.FULLY_CREATED);
    }

    public String toString()
    {
        return "POAStillborn";
    }


    //
    // Public Class Methods
    //
    public static POAState instance()
    {
        return sm_instance;
    }


    //
    // Singleton
    //
    private static POAState sm_instance = new POAStillborn();
}
