/*
 * Declares no operations beyond those inherited from EndpointOperations.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface SinkEndpointOperations extends EndpointOperations {
}
