/*
 * A CORBA user exception that carries a short code, and its message is the InvalidEndpoint
 * repository id, optionally followed by a space and a reason.
 */
package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.UserException;

public final class InvalidEndpoint extends UserException {
  public short code;

  public InvalidEndpoint() {
    super(InvalidEndpointHelper.id());
  }

  public InvalidEndpoint(short _code) {
    super(InvalidEndpointHelper.id());
    code = _code;
  }

  public InvalidEndpoint(String reason, short _code) {
    super(InvalidEndpointHelper.id() + " " + reason);
    code = _code;
  }
}
