/*
 * Adds start, suspend and stop to the base endpoint operations.
 */
package com.gallerel.messaging.IT_MessagingBridge;

public interface SourceEndpointOperations extends EndpointOperations {
    void start();

    void suspend();

    void stop();
}
