/*
 * Declares what a bridge servant implements: three accessors and four lifecycle operations.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

public interface BridgeOperations
{
    /* operations  */
    String name();
    EndpointInfo source();
    EndpointInfo sink();
    void start();
    void suspend();
    void stop();
    void destroy();
  
}
