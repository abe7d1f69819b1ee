/*
 * Plain data struct that pairs an EndpointReplicaId with an object reference in ior_template. The
 * no-argument constructor leaves both fields null.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.portable.IDLEntity;

public final class EndpointReplica implements IDLEntity
{
  public com.gallerel.corba.IT_PersistentServer.EndpointReplicaId id;
  public org.omg.CORBA.Object ior_template;

  public EndpointReplica()
  {
  }

  public EndpointReplica(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId _id, org.omg.CORBA.Object _ior_template)
  {
    id = _id;
    ior_template = _ior_template;
  }
}
