/*
 * Operations of the ActivePOARegistry interface: register_observer returns an int,
 * unregister_observer takes one and may throw ObserverNotRegistered, and entries can be counted,
 * listed or found by full name.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered;

public interface ActivePOARegistryOperations {
    public int register_observer(Observer that);

    public _ActivePOA find(String[] full_name);

    // throws (ActivePOARegistry::ObserverNotRegistered)
    public void unregister_observer(int that) throws ObserverNotRegistered;

    public int number_of_entries();

    public ActivePOAEntry[] list();

}
