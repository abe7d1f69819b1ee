package com.gallerel.corba.security.services;

import com.gallerel.corba.art.artimpl.ORBImpl;

/**
 * Per-ORB state for the login plug-in; it only keeps the ORB and does nothing on lifecycle hooks.
 */
public class LoginPerORBState
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.PerORBState
{
    protected org.omg.CORBA.ORB getORB()
    {
        return _orb;
    }
    protected ORBImpl getORBImpl()
    {
        // The cast assumes the ORB given in the constructor is an ORBImpl; any other ORB gives
        // ClassCastException.
        return (ORBImpl)getORB();
    }
    private org.omg.CORBA.ORB _orb;

    public LoginPerORBState(org.omg.CORBA.ORB orb)
    {
        // Assigning a field cannot throw, so INITIALIZE is never raised here.
        try
        {
            this._orb = orb;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new org.omg.CORBA.INITIALIZE ();
        }
    }

    /**
     * Indicates if the PerORBState is used for an outgoing
     * invocation or an incoming invocation.
     */
    public boolean in_invocation_context()
    {
        // Always false: this state is never tied to an invocation in progress.
        return false;
    }

    /**
     * Cleanup any resources when an ORB is shutdown.
     */
    public void shutdown_server()
    {
    //nothing at the moment
    }

    /**
     * Cleanup any resources when an ORB is shutdown.
     */
    public void shutdown_client()
    {
    //nothing at the moment
    }

    public void shutdown_complete()
    {
    //nothing at the moment
    }

    /**
     * ORB initialisation is complete.
     */
    public void init_complete()
    {
    //nothing at the moment
    }

}
