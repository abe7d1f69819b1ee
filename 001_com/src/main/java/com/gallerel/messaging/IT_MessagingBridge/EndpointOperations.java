/*
 * Java operations of the Endpoint IDL interface: getters for bridge name, type, name, admin and
 * peer, a connected flag, connect and destroy.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface EndpointOperations
{

    //
    // operations from IDL file
    //
    public abstract String bridge_name();
    public abstract short type();
    public abstract String name();
    public abstract EndpointAdmin admin();
    public abstract Endpoint peer();
    public abstract boolean connected();
    public abstract void connect(Endpoint peer) throws InvalidEndpoint,EndpointAlreadyConnected;
    public abstract void destroy();
}
