package com.gallerel.corba.giop;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * The GIOP PlugIn is responsible for giving new GIOP binding objects to the
 * ORB.
 */
public class GIOPPlugIn extends LocalObject implements ORBPlugIn {

    //
    // The plugin ID for this plugin
    //
    private static final String PLUGIN_NAME = "giop";

    //
    // The plugin type
    //
    private short m_plugin_type = 0;

    //
    // Class constructor
    //
    public GIOPPlugIn() 
    {
        //
        // Register ourselves as a plug in.
        //
        try
        {
            // Registration happens in the constructor. AlreadyRegistered is ignored, so creating a
            // second instance does not fail.
            PlugInManagerImpl manager = PlugInManagerImpl.instance();
            manager.register_plugin(this);
        }
        catch (AlreadyRegistered already_registered) {}
    }   

    //
    // Description for this plugin
    //
    public String toString()
    {
        return this.name() + " plugin";
    }

    /**
     * Get the type of this plugin
     * 
     */
    public short type()
    {
        // Always 0, since nothing in this class changes it.
        return m_plugin_type;
    }

    /**
     * Get the name of the plugin.
     */
    public String name()
    {
        return PLUGIN_NAME;
    }

    /**
     * When ORB initialisation occurs, create the per-ORB
     * state for the GIOP PlugIn.
     */
    public PerORBState ORB_init(ORB orb)
    {
        // Builds a fresh GIOPPerORBState on every call, one for each ORB initialised.
        return new GIOPPerORBState(orb);
    }
}
