/*
 * Forwards events from ORB event logs to the IIOP adaptor server as RemoteNotification objects.
 * The constructor creates and activates a work queue on the default management ORB.
 * attach_to_orbs_event_log reads the managed ORB's configuration and, when consolidated logging is
 * on, registers a ManagementFilterLogStreamImpl wrapping this object with a severity threshold.
 * report_event and report_message each build a notification and hand it to the work queue as a
 * LogEventWorkItem, and do nothing once destroy has run. Errors throughout are swallowed.
 */
package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.LogStream;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueue;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactory;
import com.gallerel.corba.IT_WorkQueue.AutomaticWorkQueueFactoryHelper;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

public class ManagementLogStreamImpl 
extends    LocalObject
implements LogStream
{
    /**
     * Adaptor server handed to every LogEventWorkItem; the constructor's cast means the argument
     * must also implement IT_IIOPAdaptorServerPrivate, or a ClassCastException is thrown.
     */
    private IT_IIOPAdaptorServerPrivate	m_iiop_adaptor_server	= null;
    /**
     * Set by destroy; once true, both report methods return at once.
     */
    private boolean			m_destroyed		= false;
    /**
     * Stays null if there is no management ORB or the factory lookup fails; enqueue then throws
     * and each report is dropped silently.
     */
    private AutomaticWorkQueue		m_workqueue		= null;

    public ManagementLogStreamImpl(IT_IIOPAdaptorServer iiop_adaptor_server)
    {
	m_iiop_adaptor_server = (IT_IIOPAdaptorServerPrivate)iiop_adaptor_server;
	
	ORB management_orb = IT_DynamicLoading.getDefaultManagementORB();
	if(management_orb != null)
	{
	    try
	    {
		// Any failure while creating the queue is swallowed, leaving m_workqueue null.
		org.omg.CORBA.Object obj = management_orb.resolve_initial_references("IT_AutomaticWorkQueueFactory");
		if(obj != null)
		{
		    AutomaticWorkQueueFactory work_queue_factory = null;
		    work_queue_factory = AutomaticWorkQueueFactoryHelper.narrow(obj);
		    if(work_queue_factory != null)
		    {
			m_workqueue = work_queue_factory.create_work_queue(-1, 0, 1, -1);
			m_workqueue.activate();
		    }
		}
	    }
	    catch(Exception ex)
	    {
	    }
	}
    }

    public void attach_to_orbs_event_log(ORB managed_orb)
    {
	Configuration config = null;
	try
	{
	    // If resolving IT_Configuration fails, config stays null, the get_boolean call below
	    // throws and is swallowed, so consolidated logging stays off and no stream is registered.
	    config = ConfigurationHelper.narrow(
			managed_orb.resolve_initial_references("IT_Configuration"));
	}
	catch(Exception ex) 
	{
	}
	    
	boolean use_consolidated_logging = false;
	try
	{
	    BooleanHolder value = new BooleanHolder();
	    if(config.get_boolean("plugins:it_mgmt:consolidated_logging", value))
	    {
		use_consolidated_logging = value.value;
	    }
	}
	catch(Exception ex) 
	{
	}
    
	// Threshold used when the key is missing or its value matches none of the names below.
	int  severity = 16;
	try
	{
	    StringHolder value = new StringHolder();
	    if(config.get_string("plugins:it_mgmt:consolidated_logging_threshold", value))
	    {
		String strval = value.value;
		 
		// Names are tested by substring in this order; "FATAL_ERROR" must come before "ERROR"
		// because it contains it, so "FATAL_ERROR" gives 64 while "ERROR" alone gives 32 and
		// "INFO_MED" gives 2.
		if(strval.indexOf("FATAL_ERROR") >= 0)
		{
		    severity = 64;
		}
		else
		{
		    if(strval.indexOf("ERROR") >= 0)
		    {
			severity = 32;
		    }
		    else
		    {
			if(strval.indexOf("WARN") >= 0)
			{
			    severity = 16;
			}
			else
			{
			    if(strval.indexOf("INFO_HI") >= 0)
			    {
				severity = 4;
			    }
			    else
			    {
				if(strval.indexOf("INFO_MED") >= 0)
				{
				    severity = 2;
				}
				else
				{
				    if(strval.indexOf("INFO_LO") >= 0)
				    {
					severity = 1;
				    }
				}
			    }
			}
		    }
		}
		 
	    }
	}
	catch(Exception ex) 
	{
	}
	    
	if(use_consolidated_logging)
	{
	    try
	    {
		org.omg.CORBA.Object obj = managed_orb.resolve_initial_references("IT_EventLog");
		com.gallerel.corba.IT_Logging.EventLog eventlog = null;
		eventlog = EventLogHelper.narrow(obj);
		// Registers a filter stream wrapping this object with the chosen threshold; any failure is
		// ignored.
		eventlog.register_stream(new ManagementFilterLogStreamImpl(this, severity));
	    }
	    catch(Exception ex) 
	    {
	    }
	}
    }
	
    /**
     * Does nothing; nothing is unregistered from the ORB's event log.
     */
    public void detach_from_orbs_event_log(ORB managed_orb)
    {
    }
		
    /**
     * Only marks the stream destroyed and drops the adaptor reference; the work queue is left as
     * it is.
     */
    public void destroy()
    {
	m_destroyed = true;
	m_iiop_adaptor_server = null;
    }
	
    public void report_event( String source, 
			      String domain,
			      int event_id,
			      short severity, 
			      int timestamp, 
			      Any parm)
    {
	if(!m_destroyed)
	{
	    // report_event carries one property, "parm0", holding the single Any.
	    Property[] properties = new Property[1];
	    properties[0] = new Property("parm0", parm);

	    String domain_name = "-1";
	    // The event name is the domain plus the event id, e.g. domain "IT_CORE" and id 12 give
	    // "com.gallerel.IT_CORE.12".
	    String event_short_name = domain + "." + Integer.toString(event_id);
	    String event_full_name = "com.gallerel." + event_short_name;

	    // timestamp*1000L is computed in long arithmetic, so a value such as 3,000,000 gives
	    // 3,000,000,000 without overflowing int.
	    RemoteNotification rn = new RemoteNotification(event_full_name,
							   "no description",
							   -1,
							   timestamp*1000L,
							   properties,
							   "",
							   "no specific MBean",
							   domain_name);
	    
	    try
	    {
		// Enqueue failures, including a null work queue, are ignored and the event is lost.
		m_workqueue.enqueue(
		    new LogEventWorkItem(m_iiop_adaptor_server, rn), -1);
	    }
	    catch(Exception ex)
	    {
	    }
	}
    }
	
    public void report_message(String source, 
			       String domain,
			       int event_id,
			       short severity, 
			       int timestamp, 
			       String message, 
			       Any[] parms)
    {
	if(!m_destroyed)
	{
	    // A null parms array gives an empty property array; two parameters become "parm0" and
	    // "parm1".
	    Property[] properties = null;
	    if(parms != null)
	    {
		properties = new Property[parms.length];
		for(int i=0; i<parms.length; i++)
		{
		    properties[i] = new Property("parm" + Integer.toString(i), parms[i]);
		}
	    }
	    else
	    {
		properties = new Property[0];
	    }
	    
	    String domain_name = "-1";
	    String event_short_name = domain + "." + Integer.toString(event_id);
	    String event_full_name = "com.gallerel." + event_short_name;

	    // Unlike report_event, the message text is used as the notification's description.
	    RemoteNotification rn = new RemoteNotification(event_full_name,
							   message,
							   -1,
							   timestamp*1000L,
							   properties,
							   "",
							   "no specific MBean",
							   domain_name);
	    
	    try
	    {
		m_workqueue.enqueue(
		    new LogEventWorkItem(m_iiop_adaptor_server, rn), -1);
	    }
	    catch(Exception ex)
	    {
	    }
	}
    }
}
