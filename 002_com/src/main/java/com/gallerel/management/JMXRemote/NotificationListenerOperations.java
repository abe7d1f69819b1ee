package com.gallerel.management.JMXRemote;

/**
 * Operations shared by the listener reference and its servant.
 */
public interface NotificationListenerOperations
{
    // attributes and operations

    MBean owner();
}
