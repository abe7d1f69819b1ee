/*
 * Filters log messages for one named subsystem and forwards them to the ORB's event log. The
 * constructor fetches the event log, reads the subsystem's current filter, and registers a
 * FilterObserverImpl that overwrites m_subsystem_filter whenever the event log reports a change.
 * Each log_message overload tests the level against that filter before building any Any
 * parameters, so suppressed messages create no Any objects. shutdown_logger() unregisters the
 * observer that the constructor registered.
 */
package com.gallerel.corba.atli_protocol;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.util.OrbServicesUtility;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class EventLoggerImpl extends org.omg.CORBA.LocalObject 
                                   implements EventLogger
{
//
// IMPLEMENTATION
//    
    
    private EventLog m_event_log; 
    private ORB m_orb;
    private String m_subsystem_name;
    // This must be kept up to date because it is referenced by both 
    // by the logging functions and by the FilterObserverImpl.
    private volatile short m_subsystem_filter;
   
    private FilterObserverRegistration m_filter_observer_registration;

    // Private nested class used to observe filter changes to the event log.
    private static class FilterObserverImpl extends org.omg.CORBA.LocalObject 
                                            implements FilterObserver
    {
        private final EventLoggerImpl logger;
       
        private FilterObserverImpl(EventLoggerImpl logger)
        {
            this.logger = logger;
        }
            
        public void notify_change(String logger_name, short log_filter)
        {
            // The field is volatile, so logging threads see the new filter without locking;
            // logger_name is ignored.
            logger.m_subsystem_filter = log_filter;
        }
        
    }

    public EventLoggerImpl(ORB orb, String subsystem_name)
    {
        m_orb = orb;
        m_event_log = OrbServicesUtility.get_event_log(m_orb);

        m_subsystem_name = subsystem_name;
        // The initial filter is read before the observer is registered.
        m_subsystem_filter = m_event_log.get_filter(m_subsystem_name);
        
        // The registration is kept only so that shutdown_logger() can unregister it.
        m_filter_observer_registration = 
            m_event_log.register_filter_observer(
               m_subsystem_name,
               new FilterObserverImpl(this));
    }

    public String toString()
    {
        return "EventLogger [" + m_event_log + "]";
    }
    
    public void log_message(int message_id, short log_level, String text)
    {
        // log_level is tested as a bit mask, and the message goes out only if it shares a set bit
        // with the filter; for example, filter 0x0006 passes level 0x0002 but drops 0x0001.
        if ((m_subsystem_filter & log_level) != 0) {
            report_message(message_id, log_level, text, NO_EVENT_PARAMS); 
        }
    }
    
    public void log_message(int message_id, short log_level, String text,
                            String arg1)
    {
        if ((m_subsystem_filter & log_level) != 0) {
            Any[] params = new Any[1];
            // Parameters are Any values created by the ORB; strings go in with insert_string and
            // ints with insert_long, a CORBA long being 32 bits.
            params[0] = m_orb.create_any();
            params[0].insert_string(arg1);
            report_message(message_id, log_level, text, params); 
        }
    }
    
    public void log_message(int message_id, short log_level, String text,
                            int arg1)
    {
        if ((m_subsystem_filter & log_level) != 0) {
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_long(arg1);
            report_message(message_id, log_level, text, params); 
        }
    }

    public void log_message(int message_id, short log_level, String text,
                            String arg1, String arg2)
    {
        if ((m_subsystem_filter & log_level) != 0) {
            Any[] params = new Any[2];
            params[0] = m_orb.create_any();
            params[0].insert_string(arg1);
            params[1] = m_orb.create_any();
            params[1].insert_string(arg2);
            report_message(message_id, log_level, text, params); 
        }
    }
    
    public void log_message(int message_id, short log_level, String text,
                            String arg1, int arg2)
    {
        if ((m_subsystem_filter & log_level) != 0) {
            Any[] params = new Any[2];
            params[0] = m_orb.create_any();
            params[0].insert_string(arg1);
            params[1] = m_orb.create_any();
            params[1].insert_long(arg2);
            report_message(message_id, log_level, text, params); 
        }
    }
    
    public void log_message(int message_id, short log_level, String text,
                            String arg1, String arg2, int arg3)
    {
        if ((m_subsystem_filter & log_level) != 0) {
            Any[] params = new Any[3];
            params[0] = m_orb.create_any();
            params[0].insert_string(arg1);
            params[1] = m_orb.create_any();
            params[1].insert_string(arg2);
            params[2] = m_orb.create_any();
            params[2].insert_long(arg3);
            report_message(message_id, log_level, text, params); 
        }
    }

    public void shutdown_logger()
    {
        m_filter_observer_registration.unregister();
    }
    
    /**
     * Callers have already applied the filter; this adds the subsystem name and passes the rest
     * through unchanged.
     */
    private void report_message(int message_id, short log_level, String text,
                                Any[] params)
    {
        // The pattern of logging is to check the local filter map before
        // calling the IT_EventLog object
        m_event_log.report_message(m_subsystem_name, message_id, log_level,
                                   text, params);
    }
    
    /**
     * Shared empty array for messages without arguments, so the no-argument overload allocates
     * nothing.
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];
    
} // class EventLoggerImpl
