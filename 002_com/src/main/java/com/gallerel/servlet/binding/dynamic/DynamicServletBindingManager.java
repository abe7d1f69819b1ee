/*
 * Supplies the dynamic servlet bindery: each bindery this manager creates is a
 * DynamicServletBindery tied to the manager.
 */
package com.gallerel.servlet.binding.dynamic;

import com.gallerel.servlet.binding.ServletBindingManager;

public class DynamicServletBindingManager extends ServletBindingManager
{

  public DynamicServletBindingManager(org.omg.CORBA.ORB orb) 
  {
    super(orb);
  }

  protected com.gallerel.servlet.binding.ServletBindery createServletBindery(
    com.gallerel.servlet.binding.ServletBindingManager owner,
    String[] interceptorNames)
  {
    // The owner argument is ignored, and the new bindery is always parented to this manager.
    return new DynamicServletBindery(this, interceptorNames);
  }

}
