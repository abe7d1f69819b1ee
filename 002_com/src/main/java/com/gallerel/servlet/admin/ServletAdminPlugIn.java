/*
 * Plugs the servlet admin feature in under the name it_servlet_admin, creating a fresh
 * ServletAdminPerORBState for each ORB that requests one.
 */
package com.gallerel.servlet.admin;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class ServletAdminPlugIn extends BasePlugIn
{
    public static final String PLUGIN_NAME = "it_servlet_admin";


    public String name()
    {
        return PLUGIN_NAME;
    }

    public PerORBState createPerORBState(ORB orb)
    {
        return new ServletAdminPerORBState(orb);
    }
}
