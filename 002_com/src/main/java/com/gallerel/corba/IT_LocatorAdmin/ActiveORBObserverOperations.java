/*
 * Declares three observer callbacks: add_notify and modify_notify receive an ActiveORB reference,
 * while remove_notify receives only a name string.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public interface ActiveORBObserverOperations
{
	// method dispatch operations
	void add_notify(ActiveORB new_orb);
	void remove_notify(String name);
	void modify_notify(ActiveORB modified_orb);
}
