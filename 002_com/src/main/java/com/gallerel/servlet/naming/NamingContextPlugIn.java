/*
 * Names the plug-in with the string that its interceptor and factory also report, and creates a
 * NamingContextPerORBState for each ORB.
 */
package com.gallerel.servlet.naming;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class NamingContextPlugIn extends BasePlugIn {

    public static final String PLUGIN_NAME = "it_naming_context";

    public String name() {
        return PLUGIN_NAME;
    }

    public PerORBState createPerORBState(ORB orb) {
        return new NamingContextPerORBState(orb);
    }
}
