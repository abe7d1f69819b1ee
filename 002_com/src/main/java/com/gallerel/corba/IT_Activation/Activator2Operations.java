/*
 * Adds kill and create_process_from_pid to the inherited operations. Only the latter declares
 * CreateProcessFailed.
 */
package com.gallerel.corba.IT_Activation;

public interface Activator2Operations
	extends ActivatorOperations
{
  void kill();
  Process create_process_from_pid(String command, String pidfile, String working_directory) 
    throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
} // interface Activator2Operations
