/*
 * Serves as the ORB plugin entry point for the security service. The constructor registers the
 * instance with the process-wide PlugInManagerImpl, and each ORB_init call returns a new per-ORB
 * state, which creates and registers a service for that ORB.
 */
package com.gallerel.security;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.ORB;

public class IS2SecurityServicePlugIn 
extends org.omg.CORBA.LocalObject
implements ORBPlugIn 
{
    /**
     * Never reassigned, so type() always reports 0.
     */
    private short plugin_type = 0;
   
    /**
     * Name of the IS2 security service plugin.
     *
     */
    public static final String PLUGIN_NAME = "it_security_service";

    /**
     * Constructor.
     *
     */
    public IS2SecurityServicePlugIn () 
    {
        //
        // Register this plugin with the local PlugInManager.
        //
        try 
        {
            // AlreadyRegistered is ignored, so building a second plugin instance does not fail.
            PlugInManagerImpl.instance ().register_plugin (this);
        }
        catch (AlreadyRegistered e)
        {
        	// Swallow this exception
        }
    }
    
    // ORBPlugIn Implementation ------------------------------------------

    public PerORBState ORB_init (ORB orb) 
    {
        // Each ORB gets its own state and therefore its own service and domain objects.
        return new IS2SecurityServicePerORBState (orb);
    }

    // Plugin Implementation ---------------------------------------------

    public short type () 
    {
        return plugin_type;
    }
    
    public String name () 
    {
        return PLUGIN_NAME;
    }
}
