package com.gallerel.corba.security.authorization;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.corba.security.gsp.GSPPerORBState;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Plug-in that creates IS2AuthorizationPerORBState for each ORB, sharing one GSPPerORBState.
 */
public class IS2AuthorizationPlugIn extends LocalObject
    implements ORBPlugIn
{
    private short plugin_type = 0;
    public static final String PLUGIN_NAME="it_is2_authorization";

    private GSPPerORBState m_gsp_per_orb_state;


    public IS2AuthorizationPlugIn (GSPPerORBState gspPerOrbState)
    {
        try {   
            m_gsp_per_orb_state = gspPerOrbState;         
            // Registers itself on construction; a second registration is silently ignored, so
            // building another instance does not fail.
            PlugInManagerImpl.instance().register_plugin( this);
        } catch (AlreadyRegistered e) {

        }
    } 

    // --- ORBPlugIn interface methods ---

    /**
     * ORBPlugIn::ORB_init
     * <p>
     * Creates the per-ORB state for the given ORB.
     * <p>
     *
     * @param orb the real or virtual ORB being created
     */
    public PerORBState ORB_init (org.omg.CORBA.ORB orb)
    {
        // Called once per ORB; a policy load failure here surfaces as INITIALIZE.
        return new IS2AuthorizationPerORBState (orb, m_gsp_per_orb_state);
    }

    /**
     * ORBPlugIn::type
     * <p>
     * Returns the type of this plug-in.
     * <p>
     *
     * @return the type of this plug-in
     */
    public short type ()
    {
        return plugin_type;
    }

    /**
     * ORBPlugIn::name
     * <p>
     * Returns the name of this plug-in.
     * <p>
     *
     * @return the name of this plug-in
     */
    public String name ()
    {
        return PLUGIN_NAME;
    }
}
