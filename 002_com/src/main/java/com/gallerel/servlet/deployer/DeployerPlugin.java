package com.gallerel.servlet.deployer;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * ORB plugin that attaches a DeployerPerORBState to each ORB so applications are deployed at ORB
 * start-up.
 */
public class DeployerPlugin extends LocalObject implements ORBPlugIn 
{
    // Constructors
    //--------------------------------------------------------------------------
    
    /**
     Constructor.  Registers the plugin with its associated manager.
    **/
    public DeployerPlugin() 
    {
        // Add this plugin to the plugin manager
        try 
        {
            // Registration happens when the plugin is constructed, and a repeat registration is
            // silently ignored.
            PlugInManagerImpl.instance().register_plugin(this);
        } 
        catch (AlreadyRegistered ex) 
        {
            // already registered; nothing to do
        }
    }
    
    // PlugIn methods
    //--------------------------------------------------------------------------

    /**
     Returns the name of this ORB Plugin.
    **/
    public String name()
    {
        return PLUGIN_NAME;
    }
    
    /**
     This method generates a new per-orb state for the ORB that has been
      initialized.
    **/
    public PerORBState createPerORBState(ORB orb)
    {
        return new DeployerPerORBState(orb);
    }
    
    /**
     This method returns the type of plugin.
    **/
    public short type()
    {
        return plugin_type;
    }
    
    // ORBPlugIn methods
    //--------------------------------------------------------------------------
    
    /**
     This method allows the plugin manager to initialize the plugin, creating a new
      per orb state as part of the plugin initialization.
    **/
    public PerORBState ORB_init( ORB orb )
    {
        // Each initialized ORB gets its own per-ORB state.
        return createPerORBState( orb );
    }
    
   // member variables
   //--------------------------------------------------------------------------
   
    private short plugin_type = 0;
    private static final String PLUGIN_NAME= "it_deployer";
   
}
