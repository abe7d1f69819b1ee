/*
 * Plug-in entry point that gives each ORB a PluggableHttpSessionPerORBState, whose interceptor
 * factory picks session factories and session mechanisms per context from configuration.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

/**
  * Plug-in providing HTTP sessions with configurable session factories and mechanisms.
  */
public class PluggableHttpSessionPlugIn extends BasePlugIn 
{
    public static final String PLUGIN_NAME = "it_pluggable_http_sessions"; 

    public String name() {
        return PLUGIN_NAME;
    }

    public PerORBState
    createPerORBState(ORB orb) {
        return new PluggableHttpSessionPerORBState(orb);
    }
}
