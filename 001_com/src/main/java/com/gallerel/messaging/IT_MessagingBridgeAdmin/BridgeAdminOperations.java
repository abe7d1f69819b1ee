/*
 * Declares the four administrative operations on bridges: create, look up by name, find by
 * endpoint pair, and list all bridge names.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public interface BridgeAdminOperations
{
    Bridge create_bridge(String bridge_name, EndpointInfo left, EndpointInfo right) throws InvalidEndpoint, BridgeAlreadyExists, BridgeNameAlreadyExists, CannotCreateBridge;
    Bridge get_bridge(String bridge_name) throws BridgeNotFound;
    Bridge find_bridge(EndpointInfo left, EndpointInfo right, org.omg.CORBA.StringHolder bridge_name) throws BridgeNotFound;
    String[] get_all_bridges();
}
