/*
 * Object reference type joining the filter operations with the MBean interface.
 */
package com.gallerel.management.JMXRemote;

public interface RemoteNotificationBroadcaster extends RemoteNotificationBroadcasterOperations, MBean 
{
} // interface RemoteNotificationBroadcaster
