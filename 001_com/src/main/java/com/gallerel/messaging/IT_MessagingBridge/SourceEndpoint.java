/*
 * Client reference type that unites the source-endpoint operations with the base Endpoint
 * interface.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface SourceEndpoint extends SourceEndpointOperations, Endpoint {
}
