/*
 * Defines a CORBA user exception with no data fields. Its message starts with the helper's
 * repository id, and a space plus reason is appended when reason is given.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.UserException;

public final class EndpointReplicaAlreadyRegistered extends UserException
{
  public EndpointReplicaAlreadyRegistered()
  {
    super(EndpointReplicaAlreadyRegisteredHelper.id());
  }

  public EndpointReplicaAlreadyRegistered(String reason)
  {
    super(EndpointReplicaAlreadyRegisteredHelper.id() + " " + reason);
  }
}
