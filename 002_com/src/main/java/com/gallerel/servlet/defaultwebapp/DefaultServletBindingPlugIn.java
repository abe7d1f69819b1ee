/*
 * Registers this plug-in as it_default_servlet_binding, and on each createPerORBState call builds
 * a new DefaultServletBindingPerORBState for the given ORB, which creates the root context and its
 * catch-all 404 binding.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class DefaultServletBindingPlugIn extends BasePlugIn
{
    public static final String PLUGIN_NAME = "it_default_servlet_binding";
    
    public DefaultServletBindingPlugIn()
    {
        
    }
    
    public String name()
    {
        return PLUGIN_NAME;
    }
    
    public PerORBState createPerORBState(ORB orb)
    {
        return new DefaultServletBindingPerORBState(orb);
    }
}
