/*
 * Declares the three operations of ProcessDynamicState: get_active_state returns ORB records for a
 * server, a poa and a short timeout; shutdown takes no arguments; activate_endpoints takes an ORB
 * name and byte-array endpoints.
 */
package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/ProcessDynamicState:1.0"]
 **/
public interface ProcessDynamicStateOperations {
    ORB[] get_active_state
            (
            String server
            , String poa
            , short timeout
    )
            throws DaemonMonitoringConnectionNotExist
    ;
    public void shutdown();
    void activate_endpoints
            (
            String orb_name
            , byte[][] endpoints
    )
            throws OrbNameNotExist , ActivateEndpointsNotFound , ActivateEndpointsNoActivatorInORB
    ;
}
