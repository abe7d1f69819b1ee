/*
 * Registry operations that the POARegistryPOA skeleton dispatches to and POARegistryPOATie
 * forwards.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered;

public interface POARegistryOperations
{
    POA root_namespace();

    int register_observer(Observer observer);

    /**
     * The only operation declaring a user exception; the skeleton turns it into an exception
     * reply.
     */
    void unregister_observer(int listener_id)
        throws ObserverNotRegistered;

    POA find(String fully_qualified_name[]);

    POA[] list_in_process(String process_pid);

    POAEntry[] list_entries_in_process(String process_pid);

    POA[] list_in_orb_name(String orb_name);

    POAEntry[] list_entries_in_orb_name(String orb_name);
}
