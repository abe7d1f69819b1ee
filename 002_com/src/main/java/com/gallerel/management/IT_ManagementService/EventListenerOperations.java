/*
 * Declares the two calls an event listener servant must implement; EventListenerPOA dispatches to
 * them by operation name.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;

public interface EventListenerOperations {

    void push_notification(EventWrapper notification) throws ManagementException;

    void ping();
} // interface EventListenerOperations
