/*
 * Plug-in named it_servlet_context that builds a new ServletContextPerORBState for the given ORB
 * on each createPerORBState call.
 */
package com.gallerel.servlet.context;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

import org.omg.CORBA.ORB;

public class ServletContextPlugIn extends BasePlugIn
{
  public static final String PLUGIN_NAME = "it_servlet_context";

  public String name()
  { 
    return PLUGIN_NAME; 
  }

  public PerORBState createPerORBState(ORB orb)
  {
    return new ServletContextPerORBState(orb);
  }
}
