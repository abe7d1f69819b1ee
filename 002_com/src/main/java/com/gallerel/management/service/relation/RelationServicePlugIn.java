package com.gallerel.management.service.relation;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Implementation of JMX Relation Service ORB plug-in.
 *
 *
 * <p>
 * The Relation Service ORB plug-in itself is stateless.  The real work of the
 * plug-in is done in its per-ORB state, the RelationService_ORBState
 * class.
 * <p>  
 *
 * @see RelationService_ORBState
 */
public class RelationServicePlugIn extends LocalObject
    implements ORBPlugIn
{
    // the name of this plug-in
    private String m_plugin_name = "relation_service";
    // the plug-in type
    private short  m_plugin_type = 0; 

    /**
     * These two fields are never used in this class.
     */
    private static int sm_orb_count  = 0;
    private static Object sm_orb_count_mutex;

    /**
     * Constructor.
     *
     * Registers this plug-in with the plug-in manager.
     */
    public RelationServicePlugIn () 
    {
        // Registering from the constructor means creating an instance is enough to make the
        // plug-in known to the manager.
        try { 
            PlugInManagerImpl.instance().register_plugin (this);
        } catch (AlreadyRegistered e) { 
            // already registered with the plug-in manager; ignored
        }
    }
    
    /* == methods below are required by the ORBPlugIn interface == */

    /**
     * Returns a textual description of this plugin.
     *
     * @return String Returns the name of this plug-in followed by " plugin".
     */
    public String toString ()
    {
        return name() + " plugin";
    }

    /**
     * Returns the type identifier for this plug-in type.
     *
     * @return short Returns the plugin type.
     */
    public short type ()
    {
        return m_plugin_type;
    }

    /**
     * Returns the name that uniquely identifies this plug-in type.
     *
     * @return String Returns the name of this plug-in.
     */
    public String name()
    {
        return m_plugin_name;
    }

    /**
     * Initialize the per-ORB state for this plug-in.
     *
     * @param the_orb  the ORB instance that is being created
     * @return PerORBState  the per-ORB state for this ORB, or null if
     * the_orb is null
     */
    public PerORBState ORB_init(ORB the_orb)
    {
	// A null ORB yields a null state and no relation service is created.
	RelationService_ORBState pcm = null;

        if (the_orb != null) {
            pcm = new RelationService_ORBState(the_orb);
        }

	// return the new per-ORB state object that we created
	return pcm;
    }  // ORB_init()

};	// class RelationServicePlugIn
