/*
 * Plug-in entry point named "it_url_logger", the same text as URLLogger's initial reference name;
 * it creates one URLLoggerPerORBState per ORB.
 */
package com.gallerel.servlet.urllogger;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class URLLoggerPlugIn extends BasePlugIn {
    
    public static final String PLUGIN_NAME = "it_url_logger";
    
    public String name() {
        return PLUGIN_NAME;
    }

    public PerORBState createPerORBState(ORB orb) {
        return new URLLoggerPerORBState(orb);
    }
}
