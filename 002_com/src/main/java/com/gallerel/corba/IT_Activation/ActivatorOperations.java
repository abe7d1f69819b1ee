/*
 * Declares the base activator operations that Activator2Operations extends. create_process takes
 * an executable name, a pidfile, a launch time, a StartUpInformation, a ProcessMonitor and an
 * immature flag, and may throw either failure exception.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_LocationCommon.StartUpInformation;

public interface ActivatorOperations
{
  String[] secure_directories();
  boolean is_local_only();
  void shutdown();
  void init_complete();
  Process create_process(String exec_name, String pidfile, long launched_at, StartUpInformation info, ProcessMonitor manager, boolean immature) 
    throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
} // interface ActivatorOperations
