/*
 * ORB plug-in that registers itself with the plug-in manager singleton when it is constructed. On
 * ORB_init it creates a DynamicServletBindingPerORBState for that ORB.
 */
package com.gallerel.servlet.binding.dynamic;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

public class DynamicServletBindingPlugIn extends org.omg.CORBA.LocalObject
  implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
{
  /**
   * The type stays 0, since nothing in this class changes it.
   */
  private short m_plugin_type = 0;
  private static final String m_plugin_name = "it_dynamic_servlet_binding_manager";

  public DynamicServletBindingPlugIn()
  {
    try {
      // AlreadyRegistered is caught and ignored, so creating another instance does not throw.
      PlugInManagerImpl.instance().register_plugin(this);
    } catch (AlreadyRegistered ex) 
    {
    }
  }

  public short type()
  {
    return m_plugin_type;
  }

  public String name()
  {
    return m_plugin_name;
  }

  public PerORBState ORB_init(org.omg.CORBA.ORB orb)
  {
    return new DynamicServletBindingPerORBState(orb);
  }

  public String toString()
  {
    return m_plugin_name;
  }

}
