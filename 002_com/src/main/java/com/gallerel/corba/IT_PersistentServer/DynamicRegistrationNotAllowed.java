/*
 * Defines a CORBA user exception with no data fields, whose message starts with the helper's
 * repository id.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.UserException;

public final class DynamicRegistrationNotAllowed extends UserException
{
  public DynamicRegistrationNotAllowed()
  {
    super(DynamicRegistrationNotAllowedHelper.id());
  }

  public DynamicRegistrationNotAllowed(String reason)
  {
    super(DynamicRegistrationNotAllowedHelper.id() + " " + reason);
  }
}
