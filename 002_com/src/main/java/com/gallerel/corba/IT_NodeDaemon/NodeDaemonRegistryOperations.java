/*
 * Declares the base registry operations, keyed by node_number: add a daemon with its three
 * registries, remove, find, count and list entries.
 */
package com.gallerel.corba.IT_NodeDaemon;

public interface NodeDaemonRegistryOperations
{
    void add(String node_number, NodeDaemon node_daemon, ProcessRegistry process_registry, ORBStateRegistry orb_state_registry, EndpointRegistry endpoint_registry);
    void remove(String node_number);
    NodeDaemon find(String node_number);
    int number_of_entries();
    NodeDaemonEntry[] list();
} // interface NodeDaemonRegistryOperations
