/*
 * One operation: accept a pushed notification, which may fail with ManagementException.
 */
package com.gallerel.management.JMXRemote;

public interface ListenerOperations 
{
	void push_notification(RemoteNotification notification) throws ManagementException;
} // interface ListenerOperations
