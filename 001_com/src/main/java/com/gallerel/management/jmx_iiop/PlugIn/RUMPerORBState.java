package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Util.Logging;

import org.omg.CORBA.LocalObject;

/**
 * Per-ORB state for the management plugin: counts the ORB as a user of MgmtORBSingleton on
 * construction and releases that count in shutdown_complete, so the two must stay paired.
 */
class RUMPerORBState
        extends org.omg.CORBA.LocalObject
        implements PerORBState
{        
    //  
    //  Construct
    //
    //------------------------------------------------------------
    RUMPerORBState(org.omg.CORBA.ORB p_aORB)
    {
        // The cast requires the ORB passed in to be an ORBImpl; any other ORB fails here with
        // ClassCastException before anything is registered.
        m_orb = (ORBImpl) p_aORB;
        
        // Get the orb name
        //============================
        String orbName = (String) m_orb.it_orb_name();

        // Increment count of ORBs using mgmt plugin
        //==========================================
        MgmtORBSingleton.instance().add_reference(m_orb);
        
        // Register this with the management plugin
        //=========================================
        MgmtORBSingleton.instance().register_ORB_state(this);
        
        // Register a placeholder object as the IT_Instrumentation
        // initial reference.
        //=============================================================
        DummyObject dummy = new DummyObject();
        // The final argument 'true' is passed on every construction, so the placeholder replaces
        // any IT_Instrumentation reference already registered on this ORB.
        m_orb.it_register_initial_reference("IT_Instrumentation", 
                                             (org.omg.CORBA.Object)dummy, true);
        
        Logging.info(LoggingEventIds.RUM_PLUGIN_LOADING, 
                     new Object[]{ orbName });
                
        // See if I am the management orb
        //===============================
        String orb_name = m_orb.it_orb_name();
        // ORBs named "IT_MgmtORB.<processId>" are the management ORB created by
        // IT_DynamicLoadingPrivate; only other ORBs get their event log attached to the management
        // log stream.
        if (!orb_name.startsWith("IT_MgmtORB.")) {
            MgmtORBSingleton.instance()
                            .management_log_stream()
                            .attach_to_orbs_event_log(m_orb);
        }
        
    }

    public java.lang.String toString()
    {
        return "RUMPerORBState for ORB - "+m_orb.toString();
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
    
    /**
     * Always false: this state never reports itself as inside an invocation.
     */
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

    /**
     * Undoes the constructor's steps; the name check must match the one used when attaching so
     * detach is called only for ORBs that were attached.
     */
    public void shutdown_complete()
    {
        // See if I am the management orb
        //===============================
        String orb_name = m_orb.it_orb_name();
        if (!orb_name.startsWith("IT_MgmtORB.")) {
            MgmtORBSingleton.instance()
                            .management_log_stream()
                            .detach_from_orbs_event_log(m_orb);
        }

        // Decrement count of ORBs using mgmt plugin; the last one tears down the management
        // side, so this comes after the detach above
        //==========================================
        MgmtORBSingleton.instance().remove_reference(m_orb);

        // Unregister this from the management plugin
        //=========================================
        MgmtORBSingleton.instance().unregister_ORB_state(this);

        // Cleared last because the steps above still use m_orb; after this, orb() returns null and
        // toString throws NullPointerException.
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
