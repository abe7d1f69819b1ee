/*
 * Lists the registry operations that POARegistryPOA declares abstract and POARegistryPOATie
 * forwards: path lookup, listing by ORB name or process, and observer registration, whose int
 * result is marshalled as the same observer id type that unregister_observer accepts.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public interface POARegistryOperations
{

    POA find (java.lang.String[] name_path);
    POAEntry[] list_entries_in_orb_name (java.lang.String orb_name);
    POAEntry[] list_entries_in_process (java.lang.String target_process);
    POA[] list_in_orb_name (java.lang.String orb_name);
    POA[] list_in_process (java.lang.String target_process);
    int register_observer (com.gallerel.corba.IT_POAIMRAdmin.Observer new_observer);
    POA root_namespace ();
    void unregister_observer (int id) throws com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered;

}
