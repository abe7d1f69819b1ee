/*
 * Plug-in named it_http_sessions that gives each ORB its own HttpSessionPerORBState.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class HttpSessionPlugIn extends BasePlugIn {

    public static final String PLUGIN_NAME = "it_http_sessions";

    public String name() {
        return PLUGIN_NAME;
    }

    public PerORBState createPerORBState(ORB orb) {
        return new HttpSessionPerORBState(orb);
    }
    
    

}
