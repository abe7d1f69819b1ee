/*
 * Wraps a ManagementLogStreamImpl and forwards events and messages only when their severity
 * reaches a threshold fixed at construction. Attach and detach do nothing, and destroy passes
 * through to the wrapped stream.
 */
package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.IT_Logging.LogStream;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

// This does almost nothing - it is just a thin wrapper over a real ManagementLogStreamImpl
// that restricts alerts based on the log level
public class 
ManagementFilterLogStreamImpl
    extends 
		LocalObject 
    implements
		LogStream
{
	public 
	ManagementFilterLogStreamImpl(
					ManagementLogStreamImpl realLogStream,
					int logThreshold
	)
    {
		m_log_stream = realLogStream;
		m_threshold = logThreshold;
    }

	public void attach_to_orbs_event_log(ORB  orb){}

    public 
	void 
	detach_from_orbs_event_log(ORB  orb)
    {

    }

    public 
	void 
	destroy()
    {
		// Destroying the filter also destroys the wrapped stream, which then stops turning reports
		// into notifications.
		m_log_stream.destroy();
		// Reports must not arrive after this, since the wrapped stream reference is cleared.
		m_log_stream = null;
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
		// Severity is compared as a plain number: with a threshold of 16, severity 32 is forwarded
		// and severity 4 is dropped.
		if (severity >= m_threshold)
			m_log_stream.report_event(log_family, component_name, event_id, severity, timestamp, event_data);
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
		if (severity >= m_threshold)
			m_log_stream.report_message(log_family, component_name, event_id, severity, timestamp, message, parameters);
    }
	//
	// Data
	//
	private ManagementLogStreamImpl m_log_stream;
	private int m_threshold;
}
