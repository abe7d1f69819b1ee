/*
 * Joins the SinkEndpoint operations with the Endpoint object reference type.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface SinkEndpoint extends SinkEndpointOperations, Endpoint {
}
