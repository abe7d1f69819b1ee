/*
 * Operations of the active process registry: listing entries, either all or for one node daemon,
 * counting them, finding an active process by node daemon, and adding or removing observers.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered;

public interface ActiveProcessRegistryOperations 
{


	public abstract ActiveProcessEntry[] list();

	public abstract ActiveProcessEntry[] list_by_node(String node_daemon);

	public abstract int number_of_entries();

	/**
	 * The returned int identifies the observer. The same value is passed back to
	 * unregister_observer, which may throw ObserverNotRegistered.
	 */
	public abstract int register_observer(ActiveProcessObserver observer);

	public abstract ActiveProcess find(String node_daemon);

	public abstract void unregister_observer(int observer_id)
			 throws ObserverNotRegistered;
}
