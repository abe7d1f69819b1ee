package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.LogStream;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactoryHelper;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.Private.IT_DynamicLoadingPrivate;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/**
 * Log stream that turns each ORB log event or message into a RemoteNotification and sends it
 * asynchronously through the IIOP adaptor server.
 */
public class 
ManagementLogStreamImpl
    extends 
		LocalObject 
    implements
		LogStream
{
	public 
	ManagementLogStreamImpl(IT_IIOPAdaptorServer	adaptorServer)
    {
    	m_workqueue = null;
		
		//
		// Cast to the private interface of the adaptor server implementation.
		//
		m_iiop_adaptor_server	= (IT_IIOPAdaptorServerPrivate)adaptorServer;
		
		//
		// Our work items are executed by a work queue created through the
		// management ORB, so get our process-wide reference to it.
		//
		ORB mgmt_orb = IT_DynamicLoadingPrivate.getDefaultManagementORB();
		// If there is no management ORB, or the factory can't be resolved, m_workqueue stays null;
		// each later enqueue then throws and is caught, so events are dropped.
		if (mgmt_orb != null)
		{
			try
			{
				//
				// Create a work queue from the ORB's work queue factory
				//
				org.omg.CORBA.Object rawRef	= mgmt_orb.resolve_initial_references("IT_AutomaticWorkQueueFactory");
	        	AutomaticWorkQueueFactory
	        				factory = AutomaticWorkQueueFactoryHelper.narrow(rawRef);
	        	
	        	if (factory != null)
	        	{
	                // The arguments are passed to the ORB work queue factory unchanged.
	                m_workqueue = factory.create_work_queue(-1, 0, 1, -1);
	                // The queue must be active before enqueue accepts work items.
	                m_workqueue.activate();
	        	}
			}
			catch (Exception ex)
			{
				//
				// Without a work queue no notifications are sent.
				//
			}
		}	
    }

	//
	// Registers a filtering stream with the ORB's event log when
	// consolidated logging is configured.
	//
	
	public void 
	attach_to_orbs_event_log(ORB  orb)
	{
		// we need a Configuration object to find out whether consolidated
		// logging is on and what the threshold is.

		Configuration    cfg = null;
		try
	        { cfg = ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration")); }
		catch (Exception ex) { }
		
		boolean bConsolidated = false;
	    try
	    {
	        BooleanHolder val = new BooleanHolder();
	        // If cfg is null, the call throws and the catch keeps bConsolidated false, so no
	        // stream is registered.
	        if (cfg.get_boolean("plugins:it_mgmt:consolidated_logging", val))
				bConsolidated = val.value;
	    }
	    catch (Exception ex)
	    {
	        /* Keep the default if the configuration can't be read. */
	    }
		
		// The default threshold is 16, the same value a WARN setting gives.
		int iLevel = 16;
	    try
	    {
	        StringHolder val = new StringHolder();
	        if (cfg.get_string("plugins:it_mgmt:consolidated_logging_threshold", val))
			{
				String sLevel = val.value;
					
				// FATAL_ERROR must be tested before ERROR, because "FATAL_ERROR" also contains
				// "ERROR" and would otherwise map to 32. An unmatched string keeps 16.
				if (sLevel.indexOf("FATAL_ERROR")>=0)
					iLevel = 64;
				else if (sLevel.indexOf("ERROR")>=0)
					iLevel = 32;
				else if (sLevel.indexOf("WARN")>=0)
					iLevel = 16;
				else if (sLevel.indexOf("INFO_HI")>=0)
					iLevel = 4;
				else if (sLevel.indexOf("INFO_MED")>=0)
					iLevel = 2;
				else if (sLevel.indexOf("INFO_LO")>=0)
					iLevel = 1;
			}	
	    }
	    catch (Exception ex)
	    {
	        /* Keep the default if the configuration can't be read. */
	    }

	    if (bConsolidated)
	    {
			EventLog elog = null;
			try
			{
				elog = EventLogHelper.narrow(orb.resolve_initial_references ("IT_EventLog"));
				// The registered filter owns this stream, so destroying the filter also destroys
				// this stream.
				elog.register_stream (new ManagementFilterLogStreamImpl (this,iLevel));
			}
			catch (Exception e)
			{
				// TODO log it through the MBeanServer
			}
		}	
	}

    public 
	void 
	detach_from_orbs_event_log(ORB  orb){}

    public 
	void 
	destroy()
    {
		// The flag makes later reports do nothing; the work queue is left as it is.
		m_destroyed = true;
		m_iiop_adaptor_server = null;
    }

    public 
	void 
	report_event(
			String log_family,
			String component_name,
			int event_id,
			short severity,
			int timestamp,
			Any event_data
	)
    {
		if (!m_destroyed)
		{
			// Create a new notification carrying the event data.
			Property[] 			userData = new Property[1];
			userData[0]	= new Property("parm0",event_data);

			String				recipient	= "-1"; // All recipients
			// For example, component "orb" with event 12 gives the type "com.gallerel.orb.12".
			String				type 		= "com.gallerel."+ component_name +"."+ Integer.toString(event_id);
			String				description	= "no description";		
			int					sequence	= -1;
			// Timestamps arrive in seconds and are converted to milliseconds. The long multiply
			// avoids int overflow, so 1,000,000 becomes 1,000,000,000.
			long				timeStamp	= timestamp * 1000L;
			String				queryValue	= "";
			String				objectName	= "no specific MBean";
	
			RemoteNotification	notification
				= 
				new RemoteNotification(
					type,		// >> type
					description,// >> description
					sequence,	// >> per-alert sequence number
					timeStamp,	// >> time-stamp at which notification was generate
					userData,	// >> user data
					queryValue,	// >> in the case of derived attributes, value that fired alert
					objectName, // >> name of object in question
					recipient	// >> recipient of alert
					);
		
			// Scheduler work item to send this notification asynchronously
			try
			{
				m_workqueue.enqueue(new LogEventWorkItem(m_iiop_adaptor_server,notification),-1);
			}	
			catch (Exception ex)
			{
				//TODO log it through the MBeanServer
			}
		}	
	}

    public 
	void 
	report_message(
			String log_family,
			String component_name,
			int event_id,
			short severity,
			int timestamp,
			String message,
			Any[] parameters
	)
    {
		if (!m_destroyed)
		{
			Property[] userData=null;
			if (parameters != null)
			{
				// Parameters are named parm0, parm1 and so on, in order. A null array gives an
				// empty one.
				userData = new Property[parameters.length];
			    for (int i = 0; i < parameters.length; i++)
			    {
					userData[i] = new Property("parm"+Integer.toString(i),parameters[i]);
			    }
			}
			else
			{
				userData = new Property[0];
			}

			String				recipient	= "-1"; // All recipients
			String				type 		= "com.gallerel."+ component_name +"."+ Integer.toString(event_id);
			int					sequence	= -1;
			long				timeStamp	= timestamp * 1000L;
			String				queryValue	= "";
			String				objectName	= "no specific MBean";
			
			RemoteNotification	notification
				= 
				new RemoteNotification(
					type,		// >> type
					message,	// >> description
					sequence,	// >> per-alert sequence number
					timeStamp,	// >> time-stamp at which notification was generate
					userData,	// >> user data
					queryValue,	// >> in the case of derived attributes, value that fired alert
					objectName, // >> name of object in question
					recipient	// >> recipient of alert
					);
					
			// Scheduler work item to send this notification asynchronously
			try
			{
				m_workqueue.enqueue(new LogEventWorkItem(m_iiop_adaptor_server,notification),-1);
			}	
			catch (Exception ex)
			{
				//TODO log it through the MBeanServer
			}
		}	
	}
	//
	// Data
	//
	private AutomaticWorkQueue	 	m_workqueue;
	private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server 	= null;
	private boolean					m_destroyed		= false;
}
