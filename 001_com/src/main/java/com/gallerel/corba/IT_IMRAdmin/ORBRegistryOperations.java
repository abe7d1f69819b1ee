package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;

/**
 * Operations on the registry of ORBs, each tied to a primary process.
 */
public interface ORBRegistryOperations {
    /**
     * Register ORB that distributed with primary process.
     */
    ORB add(String orbName, Process primary_process) throws ORBAlreadyExists, ProcessNotExist;

    /**
     * Lookup for ORB with given name.
     */
    ORB find(String name);

    /**
     * Get list of all registered ORBs.
     */
    ORB[] list();

    /**
     * Get all ORBs that distributed with specified process.
     */
    ORB[] list_by_process(Process ref);

    /**
     * Get entries of all registered ORBs.
     */
    ORBEntry[] list_entries();

    /**
     * Get entries of all ORBs that distributed with specified process.
     */
    ORBEntry[] list_entries_by_process(Process ref);

    /**
     * Get count of registered orbs
     */
    int number_of_entries();

    /**
     * Register an observer to receive notification of changing orb state.
     */
    int register_observer(ORBObserver observer);

    /**
     * Unregister an observer
     */
    void unregister_observer(int observer_id) throws ObserverNotRegistered;
}
