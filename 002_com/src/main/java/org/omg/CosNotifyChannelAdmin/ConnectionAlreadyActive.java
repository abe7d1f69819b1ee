package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UserException;

/**
 * Thrown when the connection is already active.
 * 
 */
public final class ConnectionAlreadyActive
    extends UserException
{

  /**
   * Constructs an exception with nodetail.
   */
  public ConnectionAlreadyActive() {
    // The repository id doubles as the message, so a bare instance still names its IDL type.
    super(ConnectionAlreadyActiveHelper.id());
  }

  /**
   * Constructs an exception with detail msg
   */
  public ConnectionAlreadyActive(String msg) {
    // The message always begins with the repository id, so the detail follows it after one space.
    super(ConnectionAlreadyActiveHelper.id() + " " + msg);
  }

}
