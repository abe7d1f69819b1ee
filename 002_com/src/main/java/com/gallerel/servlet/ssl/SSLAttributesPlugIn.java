/*
 * Plug-in entry point registered under the name "it_ssl_attributes"; it builds one
 * SSLAttributesPerORBState for each ORB it is given.
 */
package com.gallerel.servlet.ssl;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class SSLAttributesPlugIn extends BasePlugIn 
{
    public static final String PLUGIN_NAME = "it_ssl_attributes";
    
    public String name() 
    {
        return PLUGIN_NAME;
    }
    
    public PerORBState createPerORBState(ORB orb) 
    {
        return new SSLAttributesPerORBState(orb);
    }
}
