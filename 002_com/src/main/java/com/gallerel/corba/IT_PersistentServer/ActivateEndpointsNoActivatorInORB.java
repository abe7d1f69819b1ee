/*
 * Defines a CORBA user exception with no data fields, whose message begins with the repository id
 * supplied by its helper.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.UserException;

public final class ActivateEndpointsNoActivatorInORB extends UserException
{
  public ActivateEndpointsNoActivatorInORB()
  {
    super(ActivateEndpointsNoActivatorInORBHelper.id());
  }

  public ActivateEndpointsNoActivatorInORB(String reason)
  {
    super(ActivateEndpointsNoActivatorInORBHelper.id() + " " + reason);
  }
}
