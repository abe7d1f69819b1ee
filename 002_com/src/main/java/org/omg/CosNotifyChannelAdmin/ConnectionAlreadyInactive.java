package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UserException;

/**
 * Thrown when the connection is already inactive.
 * 
 */
public final class ConnectionAlreadyInactive
    extends UserException
{

  /**
   * Constructs an exception with nodetail.
   */
  public ConnectionAlreadyInactive() {
    // The repository id doubles as the message, so a bare instance still names its IDL type.
    super(ConnectionAlreadyInactiveHelper.id());
  }

  /**
   * Constructs an exception with detail msg
   */
  public ConnectionAlreadyInactive(String msg) {
    // The message always begins with the repository id, so the detail follows it after one space.
    super(ConnectionAlreadyInactiveHelper.id() + " " + msg);
  }

}
