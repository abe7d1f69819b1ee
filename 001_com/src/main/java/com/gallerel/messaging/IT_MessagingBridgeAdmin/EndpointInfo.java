/*
 * Data holder for one bridge endpoint: its admin reference, a short type code and a name. The
 * empty constructor leaves these fields for EndpointInfoHelper.read to fill.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;

public final class EndpointInfo implements org.omg.CORBA.portable.IDLEntity
{
  public EndpointInfo()
  {
  }

  public EndpointInfo(EndpointAdmin admin, short type, String name)
  {
    this.admin = admin;
    this.type = type;
    this.name = name;
  }
  public EndpointAdmin admin;
  public short type;
  public String name;
}
