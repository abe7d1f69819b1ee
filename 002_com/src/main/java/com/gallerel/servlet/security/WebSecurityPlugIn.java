/*
 * Plug-in named it_web_security that creates a WebSecurityPerORBState for each ORB it is given.
 */
package com.gallerel.servlet.security;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class WebSecurityPlugIn extends BasePlugIn {

    public static final String PLUGIN_NAME = "it_web_security";

    /**
     * (non-Javadoc)
     * @see com.gallerel.corba.IT_ORBPlugIn.PlugIn#name()
     */
    public String name() {
        // The interceptor factory's name() returns this same constant.
        return PLUGIN_NAME;
    }

    public PerORBState createPerORBState(ORB orb) {
        return new WebSecurityPerORBState(orb);
    }
}
