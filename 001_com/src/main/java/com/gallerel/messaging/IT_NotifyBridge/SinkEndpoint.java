/*
 * Object-reference type joining the notify sink operations with the messaging-bridge sink
 * endpoint.
 */
package com.gallerel.messaging.IT_NotifyBridge;

public interface SinkEndpoint extends 
    SinkEndpointOperations, 
    com.gallerel.messaging.IT_MessagingBridge.SinkEndpoint
{
}
