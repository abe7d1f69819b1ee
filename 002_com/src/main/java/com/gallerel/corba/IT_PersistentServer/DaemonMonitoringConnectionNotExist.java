/*
 * Defines a CORBA user exception with no data fields, whose message starts with the helper's
 * repository id.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.UserException;

public final class DaemonMonitoringConnectionNotExist extends UserException
{
  public DaemonMonitoringConnectionNotExist()
  {
    super(DaemonMonitoringConnectionNotExistHelper.id());
  }

  public DaemonMonitoringConnectionNotExist(String reason)
  {
    super(DaemonMonitoringConnectionNotExistHelper.id() + " " + reason);
  }
}
