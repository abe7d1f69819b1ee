/*
 * Plug-in entry point named it_servlet_filters; each createPerORBState call builds a new
 * FilterPerORBState for the given ORB.
 */
package com.gallerel.servlet.filter;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class FilterPlugIn extends BasePlugIn 
{
    
    public final static String PLUGIN_NAME = "it_servlet_filters";
    
    public String name()
    {
        return PLUGIN_NAME;
    }
    
    public PerORBState createPerORBState(ORB orb)
    {
        return new FilterPerORBState(orb);
    }
    
}
