package com.gallerel.servlet.rolemapping;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

/**
 * The Role Mapping plugin; it creates a RoleMappingPerORBState
 * for each ORB.
 */

public class RoleMappingPlugIn extends BasePlugIn
{
    /**
     * The name of the Role Mapping plugin.
     */
    public static final String PLUGIN_NAME = "it_security_role_mapping";

    /**
     * Returns the Role Mapping plugin name.
     */
    public String name()
    {
        // Also used as the name of the role mapping interceptor and of its factory.
        return PLUGIN_NAME;
    }
    
    /**
     * Create the RoleMappingPerORBState object.
     *
     * @param orb the ORB the state belongs to
     */
    public PerORBState createPerORBState(ORB orb)
    {
        // A new state per ORB, so each ORB has its own manager and its own set of role mappings.
        return new RoleMappingPerORBState(orb);
    }
}
