/*
 * User exception that carries the rejected endpoint and a short code. Every constructor puts the
 * repository ID at the start of the message, and the no-argument form leaves both fields for
 * InvalidEndpointHelper.read.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public final class InvalidEndpoint extends org.omg.CORBA.UserException
{
  public EndpointInfo endpoint;
  public short code;

  public InvalidEndpoint()
  {
    super(InvalidEndpointHelper.id());
  }

  public InvalidEndpoint(EndpointInfo endpoint, short code)
  {
    super(InvalidEndpointHelper.id());
    this.endpoint = endpoint;
    this.code = code;
  }

  public InvalidEndpoint(String reason, EndpointInfo endpoint, short code)
  {
    super(InvalidEndpointHelper.id() + " " + reason);
    this.endpoint = endpoint;
    this.code = code;
  }
}
