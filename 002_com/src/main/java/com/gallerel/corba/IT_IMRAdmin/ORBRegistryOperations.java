/*
 * Server-side operations of the ORB registry: observer registration by integer id, adding ORBs
 * under a name and a Process, name lookup, a count of entries, and listings of ORB references or
 * entries, either all of them or filtered by process.
 */
package com.gallerel.corba.IT_IMRAdmin;

public interface ORBRegistryOperations
{

	  /**
	   * Returns the id that unregister_observer later takes.
	   */
	  int register_observer (final ORBObserver observer);

	  void unregister_observer (final int observer_id) throws com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered;

	  com.gallerel.corba.IT_IMRAdmin.ORB add (final java.lang.String name, final com.gallerel.corba.IT_IMRAdmin.Process process) throws com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists, com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;

	  com.gallerel.corba.IT_IMRAdmin.ORB find (final java.lang.String name);

	  int number_of_entries ();

	  com.gallerel.corba.IT_IMRAdmin.ORB[] list ();

	  com.gallerel.corba.IT_IMRAdmin.ORB[] list_by_process (final com.gallerel.corba.IT_IMRAdmin.Process process);

	  com.gallerel.corba.IT_IMRAdmin.ORBEntry[] list_entries ();

	  com.gallerel.corba.IT_IMRAdmin.ORBEntry[] list_entries_by_process (final com.gallerel.corba.IT_IMRAdmin.Process process);


} // interface ORBRegistryOperations
