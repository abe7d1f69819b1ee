/*
 * Adds one operation, add2, to the inherited base registry operations.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_Observers.ProcessObserverHolder;

public interface NodeDaemonRegistry2Operations extends NodeDaemonRegistryOperations {
    /**
     * process_observer is an out parameter: the implementation sets its value, which the skeleton
     * sends back.
     */
    void add2(String node_number, NodeDaemon node_daemon, ProcessRegistry process_registry, ORBStateRegistry orb_state_registry, EndpointRegistry endpoint_registry, ProcessObserverHolder process_observer);
} // interface NodeDaemonRegistry2Operations
