package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

/**
 * Registers this plug-in as it_web_redirector and builds a new RedirectorPerORBState, which parses
 * the redirect list, on each createPerORBState call.
 */
public class RedirectorPlugIn extends BasePlugIn
{
    public static final String PLUGIN_NAME = "it_web_redirector";
    
    public RedirectorPlugIn()
    {
        
    }
    
    public String name()
    {
        return PLUGIN_NAME;
    }
    
    public PerORBState createPerORBState(ORB orb)
    {
        return new RedirectorPerORBState(orb);
    }
}
