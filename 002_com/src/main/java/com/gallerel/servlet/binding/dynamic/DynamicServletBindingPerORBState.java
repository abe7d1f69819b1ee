/*
 * Per-ORB state that builds a DynamicServletBindingManager for the ORB it was constructed with.
 */
package com.gallerel.servlet.binding.dynamic;

import com.gallerel.servlet.binding.ServletBindingPerORBState;

public class DynamicServletBindingPerORBState extends ServletBindingPerORBState
{

  public DynamicServletBindingPerORBState(org.omg.CORBA.ORB orb) 
  {
    super(orb);
  }

  public com.gallerel.servlet.binding.ServletBindingManager 
    createServletBindingManager() 
  {
    return new DynamicServletBindingManager(getORB());
  }

}
