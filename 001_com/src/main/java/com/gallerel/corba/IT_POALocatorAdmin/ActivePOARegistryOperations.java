/*
 * Declares the five ActivePOARegistry operations: observer registration and removal, and the
 * listing, counting and lookup of entries.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered;

/**
 * Generated from IDL interface "ActivePOARegistry".
 */
public interface ActivePOARegistryOperations
{
	/* operations  */
	int register_observer (Observer observer);
	/**
	 * Only this operation declares a checked user exception.
	 */
	void unregister_observer (int id) throws ObserverNotRegistered;
	ActivePOAEntry[] list ();
	int number_of_entries ();
	_ActivePOA find (String[] full_name);
} // interface ActivePOARegistryOperations
