package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

/**
 * Plug-in registered as "it_default_webapp"; each ORB gets a DefaultWebAppPerORBState.
 */
public class DefaultWebAppPlugIn extends BasePlugIn
{
    public static final String PLUGIN_NAME = "it_default_webapp";
    
    public DefaultWebAppPlugIn()
    {
        
    }
    
    public String name()
    {
        return PLUGIN_NAME;
    }
    
    public PerORBState createPerORBState(ORB orb)
    {
        return new DefaultWebAppPerORBState(orb);
    }
}
