/*
 * Defines a CORBA user exception that carries failed_endpoints, a list of endpoint ids with each
 * id held as a byte array.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.UserException;

public final class ActivateEndpointsNotFound extends UserException
{
  public byte[][] failed_endpoints;

  public ActivateEndpointsNotFound()
  {
    super(ActivateEndpointsNotFoundHelper.id());
  }

  public ActivateEndpointsNotFound(byte[][] _failed_endpoints)
  {
    super(ActivateEndpointsNotFoundHelper.id());
    failed_endpoints = _failed_endpoints;
  }

  /**
   * The message is the repository id, then a space, then reason, and the list is stored without
   * copying.
   */
  public ActivateEndpointsNotFound(String reason, byte[][] _failed_endpoints)
  {
    super(ActivateEndpointsNotFoundHelper.id() + " " + reason);
    failed_endpoints = _failed_endpoints;
  }
}
