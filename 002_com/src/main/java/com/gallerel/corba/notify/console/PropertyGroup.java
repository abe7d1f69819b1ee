/*
 * Pairs QoS and admin property arrays, keeping the references passed in so each getter returns
 * that same array.
 */
package com.gallerel.corba.notify.console;

import org.omg.CosNotification.Property;

public final class PropertyGroup
{
  private Property[] qos_;
  private Property[] admin_;
  
  public PropertyGroup (Property[] qos, Property[] admin)
  {
    qos_ = qos;
    admin_ = admin;
  }
  
  public Property[] getQoSProps ()
  {
    return qos_;
  }
  
  public Property[] getAdminProps ()
  {
    return admin_;
  }
}
