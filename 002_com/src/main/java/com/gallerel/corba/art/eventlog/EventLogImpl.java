/*
 * Filters log messages and events by a per-subsystem severity bitmask and sends the ones that pass
 * to every registered log stream, or to a standard-error stream when no stream is registered. The
 * constructor first resolves the configuration, then optionally builds a work queue for
 * asynchronous delivery, then loads filters through FiltersConfigParser, which is handed this
 * object. Filter changes are pushed to observers registered for the exact subsystem name, under
 * m_filter_reg_mutex. startup adds remote streams named in configuration, enable_management
 * publishes this object and a LogFrame as JMX MBeans, and shutdown_complete undoes both.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_Logging.LogStream;
import com.gallerel.corba.IT_Logging.LogStreamHelper;
import com.gallerel.corba.IT_Logging.PrecisionLogStream;
import com.gallerel.corba.IT_Logging.PrecisionTimestamp;
import com.gallerel.corba.art.workqueue.AutomaticWorkQueueImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.LocalObject;

public class EventLogImpl
    extends LocalObject
    implements EventLog, com.gallerel.corba.art.eventlog.EventLogImplMBean, com.gallerel.common.management.MBeanWrappable
{
    /**
     * Sizing arguments for the work queue, used only when event_log:log_asynch is true; their
     * meaning follows the AutomaticWorkQueueImpl constructor's parameter order.
     */
    private static final int MAX_SIZE            = 10;
    private static final int INITIAL_THREAD_NUM  =  2;
    private static final int HIGH_WATER_MARK     =  2;
    private static final int LOW_WATER_MARK      =  8;

    private org.omg.CORBA.ORB                   m_orb;
    /**
     * Subsystem name to Short bitmask; a subsystem with no key falls back to m_default_filter, and
     * "*" is never stored here because the setters route it to the default instead.
     */
    private Map                                 m_filters;
    /**
     * Streams that did not narrow to PrecisionLogStream; they receive whole-second timestamps
     * only.
     */
    private List                                m_streams;
    /**
     * Streams that narrowed to PrecisionLogStream; they receive the full PrecisionTimestamp.
     */
    private List                                m_extended_streams;
    private short                               m_default_filter;
    private String                              m_appid;
    private Configuration                       m_config;
    private AutomaticWorkQueueImpl              m_workqueue;
    /**
     * Stays null unless startup found the configured list; slots whose reference failed to resolve
     * stay null.
     */
    private LogStream[]                         m_remote_streams;
    private boolean                             m_log_asynch = false;
    /**
     * Subsystem name to a LinkedList of registrations, read and written only while holding
     * m_filter_reg_mutex.
     */
    private Map                                 m_filter_registrations;
    private Object                              m_filter_reg_mutex;
    private boolean                             m_default_filter_configured;
    private boolean                             m_management_enabled;
    private boolean                             m_precision_logging;
    /**
     * Fallback target used only when both stream lists are empty at delivery time.
     */
    private LogStream                           m_bootstrap_stream;
    private String DEFAULT_DOMAIN_NAME          = "DefaultDomain";
    private String LOG_FRAME_NAME               = "type=LogFrame,name=LogViewer";
    private String                              m_logFileName;
    private javax.management.ObjectName         m_logFrameMBeanName;
    private com.gallerel.corba.art.eventlog.LogFrame
                                                m_logFrame;

    /**
     * Lock returned by mutex() and held around synchronous delivery to the streams.
     */
    private Object                              m_mutex;
    private boolean                             m_threads_killed;

    /**
     * Empties both stream lists when the object is finalized; the streams themselves are not shut
     * down here.
     */
    protected void finalize()
        throws Throwable
    {
        m_streams.clear();
        m_extended_streams.clear();
    }

    public String toString()
    {
        return "EventLogImpl";
    }

    /**
     * The collections and the bootstrap stream are created before setUpConfig, so a failure later
     * in construction never leaves them null, and setUpConfig must run before the other two setup
     * calls because both read m_config.
     */
    public EventLogImpl(org.omg.CORBA.ORB orb)
    {
        m_streams = new LinkedList();
        m_extended_streams = new LinkedList();
        m_filters = new HashMap();
        m_filter_registrations = new HashMap();
        m_filter_reg_mutex = new Object();
        m_mutex = new Object();

        m_orb = orb;

        m_bootstrap_stream = new StdErrLogStream();

        m_threads_killed = false;

        String orb_id = com.gallerel.corba.OrbixWeb.ORB(m_orb).it_orb_id();
        String hostname;
        try
        {
            hostname = InetAddress.getLocalHost().toString();
        }
        catch (UnknownHostException e)
        {
            hostname = "UnknownHost";
        }
        // InetAddress.toString gives the host name and address joined by a slash, so an ORB id
        // "demo" yields an application id of the form "demo@<name>/<address>" that is stamped on
        // every record.
        m_appid = new StringBuffer().append(orb_id).append("@").append(hostname).toString();

        setUpConfig();
        setUpWorkqueue();
        setUpFilters();

        m_management_enabled = false;

    }

    /**
     * Throws INITIALIZE, failing construction, when the ORB cannot resolve IT_Configuration; the
     * log file name is kept for the LogFrame built in enable_management.
     */
    private void setUpConfig()
        throws org.omg.CORBA.INITIALIZE
    {
        org.omg.CORBA.Object config_obj = null;
        try
        {
            config_obj = m_orb.resolve_initial_references("IT_Configuration");
            m_config = ConfigurationHelper.narrow(config_obj);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName e)
        {
            throw new org.omg.CORBA.INITIALIZE();
        }

        m_logFileName = FiltersConfigParser.getLogFileName(m_config);

        m_precision_logging = false;
        BooleanHolder holder = new BooleanHolder();
        try
        {
            // A TypeMismatch is swallowed and leaves holder.value false, so a missing or mistyped
            // key simply leaves precision logging off.
            m_config.get_boolean("plugins:local_log_stream:precision_logging", holder);
        }
        catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e)
        {
        }

        if (holder.value)
        {
            m_precision_logging = true;
        }

    }

    /**
     * m_workqueue stays null unless configuration is present and event_log:log_asynch is true;
     * report_message and report_event test that null to choose inline or queued delivery, and
     * m_log_asynch later tells shutdown_complete whether a queue exists.
     */
    private void setUpWorkqueue()
    {
        if (m_config != null)
        {
            Object workq_obj = null;

            BooleanHolder holder = new BooleanHolder();
            try
            {
                m_config.get_boolean("event_log:log_asynch", holder);
            }
            catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e)
            {
            }

            if (holder.value)
            {
                m_log_asynch = true;
                m_workqueue = new AutomaticWorkQueueImpl(MAX_SIZE, INITIAL_THREAD_NUM,
                                                         HIGH_WATER_MARK, LOW_WATER_MARK,
                                                         this, m_orb,
                                                         false, 0);

            }
        }
    }

    /**
     * The parser may call default_filter_configured(); only when it did not is the built-in
     * default of 112 applied, so a configured default is never overwritten here.
     */
    private void setUpFilters()
    {
        FiltersConfigParser.parse(m_config, this);
        if (!m_default_filter_configured)
        {
            // ERROR + FATAL
            m_default_filter = 112;
        }

    }

    /**
     * Resets to the same built-in default as setUpFilters and drops every per-subsystem entry;
     * registered observers are not notified.
     */
    void clear_all_filters()
    {
        // ERROR + FATAL
        m_default_filter = 112;
        m_default_filter_configured = false;
        m_filters.clear();
    }

    void default_filter_configured()
    {
        m_default_filter_configured = true;
    }

    /**
     * A stream lands in exactly one list: it goes to m_extended_streams when narrowing to
     * PrecisionLogStream succeeds, and to m_streams when narrowing throws a SystemException or
     * yields null. Both lists are guarded by this object's lock, the same lock the synchronized
     * delivery methods hold.
     */
    public void register_stream(LogStream stream)
    {
        PrecisionLogStream pstream = null;

        try
        {
            pstream = com.gallerel.corba.IT_Logging.PrecisionLogStreamHelper.narrow(stream);
            synchronized(this)
            {
                m_extended_streams.add(pstream);
            }
        }
        catch (org.omg.CORBA.SystemException e)
        {
        }

        if (pstream == null)
        {
            synchronized(this)
            {
                m_streams.add(stream);
            }
        }

    }

    /**
     * Rejects a null subsystem or observer with BAD_PARAM. Registrations are appended to the
     * subsystem's list without duplicate checks, so registering one observer twice makes it hear
     * each change twice. The returned object is what unregister_filter_observer later removes.
     */
    public com.gallerel.corba.IT_Logging.FilterObserverRegistration register_filter_observer(String subsystem,
                                                                                         com.gallerel.corba.IT_Logging.FilterObserver observer)
    {
        if ((subsystem == null) || (observer == null))
        {
            throw new org.omg.CORBA.BAD_PARAM(1230242048,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        FilterObserverRegistrationImpl reg = new FilterObserverRegistrationImpl(subsystem, observer, this);
        synchronized(m_filter_reg_mutex)
        {
            if (m_filter_registrations.containsKey(subsystem))
            {
                LinkedList reg_list = (LinkedList) m_filter_registrations.get(subsystem);
                reg_list.add(reg);
            }
            else
            {
                LinkedList reg_list = new LinkedList();
                reg_list.add(reg);
                m_filter_registrations.put(subsystem, reg_list);
            }

        }
        return reg;
    }

    /**
     * Removes the registration by equality from its subsystem's list; an unknown subsystem is a
     * no-op, and an emptied list stays in the map.
     */
    final void unregister_filter_observer(com.gallerel.corba.IT_Logging.FilterObserverRegistration registration)
    {
        synchronized(m_filter_reg_mutex)
        {
            if (m_filter_registrations.containsKey(registration.subsystem()))
            {
                LinkedList reg_list = (LinkedList) m_filter_registrations.get(registration.subsystem());
                reg_list.remove(registration);
            }
        }
    }

    /**
     * Each entry of event_log:remote_streams is a stringified object reference. An entry that
     * fails to resolve or narrow is skipped through its SystemException and leaves its slot null,
     * and a missing or mistyped list leaves m_remote_streams null.
     */
    public void startup()
    {
        if (m_config != null)
        {
            ConfigListHolder holder = new ConfigListHolder();
            try
            {
                boolean success = m_config.get_list("event_log:remote_streams", holder);
                if (success)
                {
                    m_remote_streams = new LogStream[holder.value.length];
                    for (int i = 0; i < holder.value.length; ++i)
                    {
                        try
                        {
                            org.omg.CORBA.Object obj = m_orb.string_to_object(holder.value[i]);
                            LogStream ls = LogStreamHelper.narrow(obj);
                            register_stream(ls);
                            m_remote_streams[i] = ls;
                            m_streams.add(ls);
                        }
                        catch (org.omg.CORBA.SystemException e)
                        {
                        }
                    }
                }
            }
            catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch e)
            {
            }
        }

    }

    public void shutdown_server()
    {
        // no-op
    }

    public void shutdown_client()
    {
        // no-op
    }

    /**
     * Tears down in this order: JMX names, buffered file streams, the work queue, then the remote
     * streams. The MBean names are rebuilt here exactly as enable_management built them (orb id
     * for the EventLog, orb name for the LogFrame), so the two must be kept identical or the
     * MBeans stay registered.
     */
    public void shutdown_complete()
    {

        if (m_management_enabled)
        {
            //
            // Unregister EventLogs.
            //
            com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer adaptor;
            adaptor = (com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer)com.gallerel.management.jmx_iiop.IT_DynamicLoading.getDefaultIIOPAdaptorServer();
            try {
                if (adaptor != null)
                {
                    javax.management.MBeanServer server;
                    server = adaptor.getMBeanServer();
                    javax.management.ObjectName ort_name = new javax.management.ObjectName
                        (DEFAULT_DOMAIN_NAME + ":type=EventLog,orb=" +
                         ((com.gallerel.corba.art.artimpl.ORBImpl)m_orb).it_orb_id() +
                         ",name=EventLog");
                    if (server.isRegistered(ort_name))
                        server.unregisterMBean(ort_name);

                     if (m_logFrame != null) m_logFrame.close();
                    m_logFrameMBeanName = new javax.management.ObjectName(DEFAULT_DOMAIN_NAME + ":" + LOG_FRAME_NAME + ",orb=" + ((com.gallerel.corba.art.artimpl.ORBImpl)m_orb).it_orb_name());
                    if (server.isRegistered(m_logFrameMBeanName))
                        server.unregisterMBean(m_logFrameMBeanName);
                }
            }
            catch(Exception e) {
                // Exceptions thrown if this MBean is not registered with
                // the management agent.
            }
        }

        // Only extended streams that are BufferFileLogStream instances are shut down; any other
        // stream type triggers the ClassCastException that skips it.
        if (!m_extended_streams.isEmpty())
        {
            Iterator it = m_extended_streams.iterator();

            while (it.hasNext())
            {
                try
                {
                    BufferFileLogStream s = (BufferFileLogStream)it.next();
                    s.shutdown();
                }
                catch (ClassCastException e)
                {
                }
            }
        }

        // The queue exists only when m_log_asynch is true, so this guard avoids dereferencing a
        // null m_workqueue.
        if (m_log_asynch)
        {
            // Shutdown any worker thread.
            m_workqueue.shutdown(true);
        }

        // Null slots left by failed resolutions make remove a no-op, so no extra null check is
        // needed.
        if (m_remote_streams != null)
        {
            for (int i = 0; i < m_remote_streams.length; ++i)
            {
                m_streams.remove(m_remote_streams[i]);
            }
        }

        m_threads_killed = true;
    }

    protected final Object mutex()
    {
        return m_mutex;
    }

    /**
     * Returns the default for "*" and also for any subsystem without its own entry, so a caller
     * cannot tell a configured value from an inherited one.
     */
    public short get_filter(String subsystem)
     {
        if (subsystem == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(1230242048,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        short retval = 0;

        if ("*".equals(subsystem))
        {
            retval = m_default_filter;
        }
        else if (m_filters.containsKey(subsystem))
        {
            retval = ((Short)m_filters.get(subsystem)).shortValue();
        }
        else
        {
            retval = m_default_filter;
        }
        return retval;
    }

    /**
     * Setting "*" changes only the default; subsystems with their own entry keep it. Observers are
     * notified only for the exact name passed, so observers of a specific subsystem are not told
     * when the default they inherit changes.
     */
    public void set_filter(String subsystem, short filter)
    {
        if (subsystem == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(1230242048,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        if ("*".equals(subsystem))
        {
            m_default_filter = filter;
        }
        else
        {
            m_filters.put(subsystem, new Short(filter));
        }

        synchronized (m_filter_reg_mutex)
        {
            if (m_filter_registrations.containsKey(subsystem))
            {
                LinkedList reg_list = (LinkedList)m_filter_registrations.get(subsystem);
                for (Iterator i=reg_list.iterator(); i.hasNext(); )
                {
                    FilterObserverRegistration foreg = (FilterObserverRegistration)i.next();
                    foreg.observer().notify_change(subsystem, filter);
                }
            }
        }
    }

    /**
     * A subsystem without its own entry starts from 0, not from the default. For example, with
     * default 0x70 and no entry, a mask of 0x01 stores 0x01, so that subsystem then reports only
     * 0x01 severities. Observers receive the resulting full mask, not the mask argument.
     */
    public void expand_filter(String subsystem, short mask)
    {
        if (subsystem == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(1230242048,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        short return_filter;
        if ("*".equals(subsystem))
        {
            m_default_filter |= mask;
            return_filter = m_default_filter;
        }
        else
        {
            short current_filter = 0;
            if (m_filters.containsKey(subsystem))
            {
                current_filter = ((Short)m_filters.get(subsystem)).shortValue();
            }

            current_filter |= mask;
            return_filter = current_filter;
            m_filters.put(subsystem, new Short(current_filter) );
        }

        synchronized (m_filter_reg_mutex)
        {
            if (m_filter_registrations.containsKey(subsystem))
            {
                LinkedList reg_list = (LinkedList)m_filter_registrations.get(subsystem);
                for (Iterator i=reg_list.iterator(); i.hasNext(); )
                {
                    FilterObserverRegistration foreg = (FilterObserverRegistration)i.next();
                    foreg.observer().notify_change(subsystem, return_filter);
                }
            }
        }
    }

    /**
     * "*" is rejected because the default cannot be removed. Removing an entry makes the subsystem
     * inherit the default again, which is the value observers are told.
     */
    public void clear_filter(String subsystem)
    {
        if (subsystem == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(1230242048,org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        if ("*".equals(subsystem))
        {
            // Unlike the null check, this BAD_PARAM carries no minor code.
            throw new org.omg.CORBA.BAD_PARAM();
        }

        m_filters.remove(subsystem);

        synchronized (m_filter_reg_mutex)
        {
            if (m_filter_registrations.containsKey(subsystem))
            {
                LinkedList reg_list = (LinkedList)m_filter_registrations.get(subsystem);
                for (Iterator i=reg_list.iterator(); i.hasNext(); )
                {
                    FilterObserverRegistration foreg = (FilterObserverRegistration)i.next();
                    foreg.observer().notify_change(subsystem, m_default_filter);
                }
            }
        }

    }

    /**
     * Filtering happens before the timestamp is taken, so dropped messages cost nothing more. The
     * timestamp is captured here rather than at delivery, so queued messages keep the time they
     * were reported. This method locks this object, then m_mutex; report_message_to_streams locks
     * this object again, which Java allows because the lock is reentrant.
     */
    public synchronized void report_message(String subsystem, int msg_id,
                                short severity, String template,
                                Any[] params)
    {
        if (is_event_reported(subsystem, severity))
        {
            long millis = new Date().getTime();
            PrecisionTimestamp timestamp = new PrecisionTimestamp();
            // The millisecond clock is split into whole seconds and the remainder: 5123 ms gives
            // seconds 5 and, with precision logging on, a sub-second field of 123, while with it
            // off that field is -1.
            timestamp.seconds = (int)(millis / 1000);
            if (m_precision_logging)
            {
                timestamp.nanoseconds = (int)(millis % 1000);
            }
            else
            {
                timestamp.nanoseconds = -1;
            }

            if (m_workqueue == null)
            {
                synchronized (mutex())
                {
                    report_message_to_streams(subsystem, msg_id,
                                              severity, timestamp,
                                              template, params);
                }
            }
            else
            {
                m_workqueue.enqueue(new AsynchMsgWorkItemImpl(subsystem, msg_id,
                                                              severity, timestamp,
                                                              template, params, this),
                                    -1);
            }
        }
    }

    /**
     * Mirrors report_message for an Any payload, with the same filtering, timestamping and
     * inline-or-queued choice.
     */
    public synchronized void report_event(String subsystem, int msg_id,
                              short severity, Any data)
    {
        if (is_event_reported(subsystem, severity))
        {
            long millis = new Date().getTime();
            PrecisionTimestamp timestamp = new PrecisionTimestamp();
            timestamp.seconds = (int)(millis / 1000);
            if (m_precision_logging)
            {
                timestamp.nanoseconds = (int)(millis % 1000);
            }
            else
            {
                timestamp.nanoseconds = -1;
            }


            if (m_workqueue == null)
            {
                synchronized (mutex())
                {
                    report_event_to_streams(subsystem, msg_id,
                                            severity, timestamp,
                                            data);
                }
            }
            else
            {
                m_workqueue.enqueue(new AsynchEventWorkItemImpl(subsystem, msg_id,
                                                                severity, timestamp,
                                                                data, this),
                                    -1);
            }
        }
    }

    /**
     * Plain streams get only timestamp.seconds, while precision streams get the whole timestamp. A
     * SystemException from one stream is swallowed so the remaining streams still receive the
     * message. The bootstrap stream is used only when both lists are empty; a registered stream
     * that fails still counts as reported.
     */
    public synchronized void report_message_to_streams(String subsystem, int msg_id,
                               short severity, PrecisionTimestamp timestamp,
                               String template, Any[] params)
    {
        boolean reported = false;

        if (!m_streams.isEmpty())
        {
            reported = true;

            // Iterate through streams reporting the message.
            //
            Iterator it = m_streams.iterator();

            while (it.hasNext())
            {
                try
                {
                    LogStream s = (LogStream)it.next();
                    s.report_message(m_appid, subsystem, msg_id,
                                     severity, timestamp.seconds,
                                     template, params);
                }
                catch (org.omg.CORBA.SystemException e)
                {
                }
            }
        }

        if (!m_extended_streams.isEmpty())
        {
            reported = true;

            Iterator it = m_extended_streams.iterator();

            while (it.hasNext())
            {
                try
                {
                    PrecisionLogStream s = (PrecisionLogStream)it.next();
                    s.precision_report_message(m_appid, subsystem, msg_id,
                                    severity, timestamp,
                                    template, params);
                }
                catch (org.omg.CORBA.SystemException e)
                {
                }

            }
        }

        if (!reported)
        {
            m_bootstrap_stream.report_message(m_appid, subsystem, msg_id,
                                              severity, timestamp.seconds,
                                              template, params);

        }
    }

    /**
     * Same delivery rules as report_message_to_streams, applied to an Any payload.
     */
    public synchronized void report_event_to_streams(String subsystem, int msg_id,
                              short severity, PrecisionTimestamp timestamp,
                              Any data)
    {
        boolean reported = false;

        if (!m_streams.isEmpty())
        {
            reported = true;

            // Iterate through streams reporting the message.
            //
            Iterator it = m_streams.iterator();

            while (it.hasNext())
            {
                try
                {
                    LogStream s = (LogStream)it.next();
                    s.report_event(m_appid, subsystem, msg_id,
                                   severity, timestamp.seconds,
                                   data);
                }
                catch (org.omg.CORBA.SystemException e)
                {
                }
            }
        }

        if (!m_extended_streams.isEmpty())
        {
            reported = true;

            Iterator it = m_extended_streams.iterator();

            while (it.hasNext())
            {
                try
                {

                    PrecisionLogStream s = (PrecisionLogStream)it.next();
                    s.precision_report_event(m_appid, subsystem, msg_id,
                                             severity, timestamp,
                                             data);
                }
                catch (org.omg.CORBA.SystemException e)
                {
                }

            }
        }

        if (!reported)
        {
            m_bootstrap_stream.report_event(m_appid, subsystem, msg_id,
                                            severity, timestamp.seconds,
                                            data);

        }
    }

    /**
     * A record passes when its severity shares any bit with the subsystem's mask. With a mask of
     * 0x70, severity 0x20 gives 0x20 and is reported, while severity 0x01 gives 0 and is dropped.
     * A null or unknown subsystem uses the default.
     */
    private boolean is_event_reported(String subsystem,
                                     short severity)
    {
        short msg_filter;

        if (m_filters.containsKey(subsystem))
        {
            msg_filter = ((Short)m_filters.get(subsystem)).shortValue();
        }
        else
        {
            msg_filter = m_default_filter;
        }

        if ((severity & msg_filter) != 0)
        {
            return true;
        }

        return false;
    }

    public org.omg.CORBA.ORB get_orb()
    {
        return m_orb;
    }

    public boolean getDefaultFilterConfigured()
    {
        return m_default_filter_configured;
    }

    /**
     * Produces the form ["*=..."], using the same rendering as the per-subsystem entries.
     */
    public String getDefaultFilters()
    {
        StringBuffer result = new StringBuffer("[");
        result.append(filter_string("*", m_default_filter));
        result.append("]");
        return result.toString();
    }


    /**
     * Lists only per-subsystem entries, in HashMap order, and leaves the default out whenever any
     * entry exists; with no entries it returns the default form instead. For example, one entry
     * core=0x07 gives ["core=INFO_ALL"].
     */
    public String getFilters()
    {
        StringBuffer result = new StringBuffer("[");
        Set entries = m_filters.entrySet();
        if (!entries.isEmpty())
        {
            boolean first = true;
            for (Iterator itm = entries.iterator();itm.hasNext();)
            {
                Map.Entry entry = (Map.Entry)itm.next();
                String subsystem = (String) entry.getKey();
                short severity = ((Short) entry.getValue()).shortValue();
                if (first)
                {
                    first = false;
                }
                else
                {
                    result.append(", ");
                }
                result.append(filter_string(subsystem, severity));
            }
            result.append("]");
            return result.toString();
        }
        else
        {
            return getDefaultFilters();
        }
    }

    
    /**
     * 0xff renders as "*" and 0 as NO_EVENTS, and both return early. Otherwise labels are joined
     * with "+"; the three low bits collapse to INFO_ALL only when all three are set, and bits 0x08
     * and 0x80 have no label. For example, 0x31 gives "sub=INFO_LO+WARN+ERROR", and 0x08 alone
     * gives "sub=".
     */
    private String filter_string(String subsystem, short severity)
    {
        boolean first = true;
        StringBuffer result = new StringBuffer("\"");
        result.append(subsystem).append("=");
        if (severity == 0xff)
        {
            result.append("*");
            result.append("\"");
            return result.toString();
        }
        if (severity == 0)
        {
            result.append("NO_EVENTS");
            result.append("\"");
            return result.toString();
        }
        if (((severity & 0x01) != 0) &&
                ((severity & 0x02) != 0) &&
                ((severity & 0x04 )!= 0))
        {
            result.append("INFO_ALL");
            first = false;
        }
        else
        {
            if ((severity & 0x01) != 0)
            {
                result.append("INFO_LO");
                first = false;
            }
            if ((severity & 0x02) != 0)
            {
                if (!first)
                {
                    result.append("+");
                }
                result.append("INFO_MED");
                first = false;
            }
            if ((severity & 0x04) != 0)
            {
                if (!first)
                {
                    result.append("+");
                }
                result.append("INFO_HI");
                first = false;
            }

        }
        if ((severity & 0x10) != 0)
        {
            if (!first)
            {
                result.append("+");
            }
            result.append("WARN");
            first = false;
        }

        if ((severity & 0x20) != 0)
        {
            if (!first)
            {
                result.append("+");
            }
            result.append("ERROR");
            first = false;
        }

        if ((severity & 0x40) != 0)
        {
            if (!first)
            {
                result.append("+");
            }
            result.append("FATAL");
            first = false;
        }
        result.append("\"");
        return result.toString();
    }
    

    /**
     * The JMX setter hands the string to the parser together with this object; the parser's
     * success flag is not acted on.
     */
    public void setFilters(String filters)
    {
        boolean success = FiltersConfigParser.parse_string(filters, this);
    }
    

    /**
     * The flag is set before any lookup and stays true even if registration fails, so
     * shutdown_complete will still attempt unregistration. Existing registrations under the same
     * names are removed first, so enabling again replaces them rather than failing. The EventLog
     * name is linked as a child of this ORB's MBean, and the LogFrame is built from the configured
     * log file name.
     */
    public void enable_management()
    {
        m_management_enabled = true;
    
        
        com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer adaptor;
        
        try {
            adaptor = (com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer)com.gallerel.management.jmx_iiop.IT_DynamicLoading.getDefaultIIOPAdaptorServer();
        
            if (adaptor != null)
            {

                javax.management.MBeanServer server = adaptor.getMBeanServer();
        
                javax.management.ObjectName log_name = new javax.management.ObjectName
                    (DEFAULT_DOMAIN_NAME + ":type=EventLog,orb=" +
                     ((com.gallerel.corba.art.artimpl.ORBImpl)m_orb).it_orb_id() +
                     ",name=EventLog");
        
                if (server.isRegistered(log_name))
                {
                    try {
                        server.unregisterMBean(log_name);
                    } catch(Exception e) {}
                }


                MBeanWrapper wrapper = new MBeanWrapper(server, this, log_name);

                adaptor.createParentChildRelation(new javax.management.ObjectName(DEFAULT_DOMAIN_NAME + ":type=ORB,orb=" + ((com.gallerel.corba.art.artimpl.ORBImpl)m_orb).it_orb_id() + ",name=" + ((com.gallerel.corba.art.artimpl.ORBImpl)m_orb).it_orb_name()), new javax.management.ObjectName[] { log_name });
                
                m_logFrame = new com.gallerel.corba.art.eventlog.LogFrame(m_logFileName);
                
                m_logFrameMBeanName = new javax.management.ObjectName(DEFAULT_DOMAIN_NAME + ":" + LOG_FRAME_NAME + ",orb=" + ((com.gallerel.corba.art.artimpl.ORBImpl)m_orb).it_orb_name());

                if (server.isRegistered(m_logFrameMBeanName))
                {
                    try {
                        server.unregisterMBean(m_logFrameMBeanName);
                    } catch(Exception e) {}
                }
                
                MBeanWrapper dlg_wrapper = new MBeanWrapper(server, m_logFrame, m_logFrameMBeanName);
            }
        }
        catch(Exception e) {
            // Exceptions thrown if this MBean is not registered with
            // the management agent.
        }
    }
    
    /**
     * Passes the management flag to the helper that configures the wrapper; as long as
     * enable_management has not run, the flag is false.
     */
    public void initializeMBean(MBeanWrapper wrapper)
    {
        com.gallerel.common.management.MBeanWrapperInfoHelper.configure(wrapper, m_management_enabled);
    }

    public void refreshMBean(MBeanWrapper wrapper)
    {
        return;
    }
    
    /**
     * Only usable after enable_management has created m_logFrame; before that, m_logFrame is null
     * and this call throws NullPointerException.
     */
    public ObjectName viewLog()
    {
        m_logFrame.reset();
        return m_logFrameMBeanName;
    }
}
