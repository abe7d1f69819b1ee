/*
 * A work item that, when its work queue runs it, passes one stored remote notification to the
 * adaptor server's sendNotification, so the code that reported the log event does not wait for
 * delivery.
 */
package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;

import org.omg.CORBA.LocalObject;

class LogEventWorkItem
	extends
		LocalObject
	implements
		WorkItem
{
	//
	// Data
	//
	
	private IT_IIOPAdaptorServerPrivate m_iiopAdaptor	 = null;
	private RemoteNotification			m_notification	 = null;
	
	LogEventWorkItem(
		IT_IIOPAdaptorServerPrivate	iiopAdaptor,
		RemoteNotification			notification
		)
	{
		m_iiopAdaptor 		= iiopAdaptor;
		m_notification		= notification;
	}	
	
	public
	WorkItemStatus	
	execute()
	{
		// Send an asynchronous notification to subscribers of the listener.
		try
		{
			m_iiopAdaptor.sendNotification(m_notification);
		}
		catch (Exception ex)
		{}
		
		// An exception from sending is swallowed above, so a failed delivery is dropped and the
		// queue keeps working.
		return WorkItemStatus.CONTINUE_WORKING;
	}

	public
	void
	destroy()
	{
		// no-op
	}
}
