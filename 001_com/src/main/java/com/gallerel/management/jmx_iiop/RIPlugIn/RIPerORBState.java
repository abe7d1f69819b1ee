package com.gallerel.management.jmx_iiop.RIPlugIn;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.LocalObject;

/**
 * Per-ORB state for the reference-implementation plugin; construction starts an RIAdaptorServer,
 * which installs itself as the default adaptor server.
 */
class RIPerORBState
        extends org.omg.CORBA.LocalObject
        implements PerORBState
{
    //
    //  Construct
    //
    //------------------------------------------------------------
    RIPerORBState(org.omg.CORBA.ORB p_aORB)
    {
        // The ORB must be an ORBImpl, or the cast throws ClassCastException.
        m_orb = (ORBImpl) p_aORB;

        // Get the orb name
        //============================
        String orbName = (String) m_orb.it_orb_name();

        // Register a placeholder object as the IT_Instrumentation
        // initial reference.
        //=============================================================
        DummyObject dummy = new DummyObject();
        // 'true' is passed on every construction, so this placeholder replaces any earlier
        // IT_Instrumentation reference.
        m_orb.it_register_initial_reference("IT_Instrumentation",
                                             (org.omg.CORBA.Object)dummy, true);

        // Start up the Adaptor - it registers itself as the default
        // adaptor server and creates the Process MBean.
        //=======================================================================
        try {
            // The adaptor is not kept here; it stays reachable as the default adaptor server it
            // registers.
            RIAdaptorServer adaptor = new RIAdaptorServer(m_orb);
        } catch (Exception ex) {
            // Adaptor failures are only printed, so the ORB still loads and defaults may be partly
            // set.
            ex.printStackTrace();
        }
    }

    public java.lang.String toString()
    {
        return "RIPerORBState for ORB - "+m_orb.toString();
    }


    //
    //  Accessor methods - returns the ORB
    //
    //------------------------------------------------------------
    final org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }

    //
    //  Lifecycle methods
    //
    //------------------------------------------------------------
    public void init_complete()
    {
    }

    public boolean in_invocation_context()
    {
        return false;
    }

    public void shutdown_server()
    {
    }

    public void shutdown_client()
    {
    }

    public void shutdown_complete()
    {
        // Unlike the constructor, nothing is unregistered here; after this, orb() returns null and
        // toString throws.
        m_orb = null;
    }
    //
    //  Private instance variables
    //
    //------------------------------------------------------------
    private ORBImpl m_orb;


    class DummyObject extends LocalObject {
        public DummyObject() {}
    };
    
}
