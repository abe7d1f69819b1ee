package com.gallerel.corba.IT_NodeDaemon;

/**
 * Callback notified when a monitored process exits.
 */
public interface ProcessMonitorCallback extends org.omg.CORBA.Object 
{
  /**
   * Receives the name of the process that exited.
   */
  void process_exited (String name);
} // interface ProcessMonitorCallback
