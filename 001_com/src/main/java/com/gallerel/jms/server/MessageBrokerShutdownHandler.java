/*
 * Adapts a broker MBean to a shutdown handler: the pending notice is ignored, and shutdown,
 * whether killed or not, calls shutdownBroker on the broker given at construction.
 */
package com.gallerel.jms.server;

import com.gallerel.management.jmx_iiop.ShutdownException;
import com.gallerel.management.jmx_iiop.ShutdownHandler;

public class MessageBrokerShutdownHandler implements ShutdownHandler {
    private MessageBrokerImplMBean _broker;

    public MessageBrokerShutdownHandler(MessageBrokerImplMBean broker) {
        _broker = broker;
    }

    public void shutdownPending(boolean isKill) throws ShutdownException {
    }

    public void shutdown(boolean isKill) throws ShutdownException {
        _broker.shutdownBroker();
    }
}
