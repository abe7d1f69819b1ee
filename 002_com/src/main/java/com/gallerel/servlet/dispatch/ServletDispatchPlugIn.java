package com.gallerel.servlet.dispatch;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class ServletDispatchPlugIn extends LocalObject implements ORBPlugIn
{
    // instance variables
    //--------------------------------------------------------------------------
    
    private short           m_plugin_type = 0;
    
    private static final String  PLUGIN_NAME = "it_servlet_dispatch";

    // constructors
    //--------------------------------------------------------------------------
    
    public ServletDispatchPlugIn()
    {
        try
        {
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch ( AlreadyRegistered ex2 )
        {
            // Unlike the deployer plugin, a repeat registration here prints a stack trace.
            ex2.printStackTrace();
        }
    }
    
    // PlugIn methods
    //--------------------------------------------------------------------------

    public short type()
    {
        return m_plugin_type;
    }
    
    
    // ORBPlugIn methods
    //--------------------------------------------------------------------------
    
    /**
     This method returns the plugin name associated with this plugin.  The name
      returned for this plugin is "it_servlet_dispatch".
    **/
    public String name()
    {
        return PLUGIN_NAME;
    }
    
    /**
     This method is called by the plugin manager as part of the plugin
      initialization process.
    **/
    public PerORBState ORB_init( ORB orb )
    {
        // Every call returns a new per-ORB state, so each ORB gets its own factory.
        return new ServletDispatchPerORBState( orb );
    }
    
    // org.omg.CORBA.Object methods
    //--------------------------------------------------------------------------
    
    public String toString()
    {
        return name() + " plugin";
    }
}
