/*
 * Declares what both the skeleton and the tie implement: lookup by name, listing all or by
 * process, counting, and observer registration returning an int id that unregister_observer takes
 * back, possibly throwing ObserverNotRegistered.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered;

public interface ActiveORBRegistryOperations
{

    public abstract ActiveORB find(String name);

    public abstract ActiveORBEntry[] list();

    public abstract ActiveORBEntry[] list_by_process(String process_name);

    public abstract int number_of_entries();

    public abstract int register_observer(ActiveORBObserver new_observer);

    public abstract void unregister_observer(int id)
        throws ObserverNotRegistered;
}
