/*
 * Remote factory that attaches a callback to a named process, returning a short handle through the
 * ShortHolder, and detaches from a process by name.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.ShortHolder;

public interface ProcessMonitorFactory extends org.omg.CORBA.Object{
  void connect_to_process (String proc_name, short mode, com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallback callback, ShortHolder handle) throws com.gallerel.corba.IT_NodeDaemon.FailedToConnect, com.gallerel.corba.IT_NodeDaemon.AlreadyConnected;
  void disconnect_from_process (String proc_name);
}
