package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

/**
   * This class is where we assemble all the components of the
   * Servlet Adapter plug-in.
   * <p>
   * The root servlet adapter requires a ServletContextManager
   * to be available.
 *
 */

public class ServletAdapterPlugIn extends BasePlugIn
{
    /**
     * Plug-in name returned by name().
     */
    public static final String PLUGIN_NAME = "it_servlet_adapter";

    /** The unique name of this plug-in */
    public String name( )
    {
        return PLUGIN_NAME;
    }
    
    public PerORBState createPerORBState( ORB orb )
    {
        // A new state is created for each ORB, so each ORB has its own root adapter and mutex.
        return new ServletAdapterPerORBState( orb );
    }
}
