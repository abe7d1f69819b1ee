/*
 * Plug-in whose per-ORB state is a ClassLoaderMappingPerORBState. Its name is shared with the
 * mapping interceptor and its factory.
 */
package com.gallerel.servlet.classloadermapping;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.servlet.plugin.BasePlugIn;

public class ClassLoaderMappingPlugIn extends BasePlugIn
{
    
  public static final String PLUGIN_NAME = "it_classloader_mapping";
  
  public ClassLoaderMappingPlugIn()
  {

  }

  public String name()
  {
    return PLUGIN_NAME;
  }

  public PerORBState createPerORBState(org.omg.CORBA.ORB orb)
  {
    return new ClassLoaderMappingPerORBState(orb);
  }

}
