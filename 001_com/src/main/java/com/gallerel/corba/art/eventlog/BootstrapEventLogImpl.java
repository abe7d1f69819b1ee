/*
 * A minimal EventLog that sends every message and event straight to a StdErrLogStream, with no
 * filtering. Each record is tagged with the local host as the application id and stamped with the
 * current time in seconds. Filter queries, filter changes and registration throw NO_IMPLEMENT, and
 * the lifecycle calls do nothing, so only the two report methods are usable.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_Logging.LogStream;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;

public class BootstrapEventLogImpl extends LocalObject implements EventLog
{
    public BootstrapEventLogImpl()
    {
        m_bootstrap_stream = new StdErrLogStream();

        // retrieve our host name
        try
        {
            // InetAddress.toString gives "hostname/address". If the lookup fails, the id becomes
            // the fixed text "Unknown" and construction still succeeds.
            m_appid = java.net.InetAddress.getLocalHost().toString();
        }
        catch( java.net.UnknownHostException e )
        {
            System.out.println("UnknownHostException caught");
            m_appid = "Unknown";
        }
    }

    public String
    toString()
    {
        return "BootstrapEventLogImpl";
    }

    public void
    register_stream(LogStream f)
    {
        // There is only the one built-in stream, so adding streams is rejected rather than
        // silently ignored.
        throw new NO_IMPLEMENT();
    }

    public FilterObserverRegistration
    register_filter_observer(String s, FilterObserver o)
    {
        throw new NO_IMPLEMENT();
    }

    public void startup() { }

    public void shutdown_client() { }

    public void shutdown_server() { }

    public void shutdown_complete() { }

    public short
    get_filter(String s)
    {
        throw new NO_IMPLEMENT();
    }

    public void
    set_filter(String s, short f)
    {
        throw new NO_IMPLEMENT();
    }

    public void
    clear_filter(String s) 
    { 
        throw new NO_IMPLEMENT();
    }

    public void
    expand_filter(String s, short f)
    {
        throw new NO_IMPLEMENT();
    }    

    // TBF - what about asynch reporting???

    public void
    report_message(String group, int msg_id, short level, String message, Any[] parms)
    {
        int timestamp;
        java.util.Date d;

	d = new java.util.Date();
        // Converts Date's milliseconds to whole seconds since the epoch and narrows to int, which
        // is the form LogStream takes.
        timestamp = (int)(d.getTime()/1000);

        // No level check is made, so every level reaches the stream, unlike EventLogImpl, which
        // drops records its filter masks exclude.
        m_bootstrap_stream.report_message(m_appid, group, msg_id, level, timestamp, message, parms);
    }

    public void
    report_event(String group, int event_id, short level, Any info)
    {
        int timestamp;
        java.util.Date d;

	d = new java.util.Date();
        timestamp = (int)(d.getTime()/1000);

        m_bootstrap_stream.report_event(m_appid, group, event_id, level, timestamp, info);
    }

    private LogStream m_bootstrap_stream;
    private String m_appid;
}
