/*
 * Holds one management event as a value object: name, description, sequence number, timestamp, a
 * Properties payload, agent, managed MBean name and thread id, all set once by the constructor.
 */
package com.gallerel.management.common;

import java.util.Date;
import java.util.Properties;

public class Notification
{
	String _eventName;
	String _eventDescription;
	long _eventSequenceNumber;
	Date _when;
	Properties _notificationValue;
	String _agentName;
	String _managedMBeanName;
	String _threadId;

	public Notification(String eventName, String eventDescription, long eventSequenceNumber, 
        Date when, Properties notificationValue, String agentName, String managedMBeanName, String threadId)
	{
		_eventName = eventName;
		_eventDescription = eventDescription;
		_eventSequenceNumber = eventSequenceNumber;
		_when = when;
		_notificationValue = notificationValue;
		_agentName = agentName;
		_managedMBeanName = managedMBeanName;
		_threadId = threadId;
	}

	public String getEventName()
	{
		return _eventName;
	}

	public String getEventDescription()
	{
		return _eventDescription;
	}

	public Date getTimestamp()
	{
		return _when;
	}

	public Properties getNotificationValue()
	{
		// Returns the stored Properties instance itself, so changes made through it are visible to
		// every holder of this notification.
		return _notificationValue;
	}

	public String getAgentName()
	{
		return _agentName;
	}

	public String getManagedMBeanName()
	{
		return _managedMBeanName;
	}
}
