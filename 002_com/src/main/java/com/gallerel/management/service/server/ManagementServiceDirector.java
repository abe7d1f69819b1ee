/*
 * Turns process lifecycle reports (started, stopped, registered, unregistered, not responding)
 * into two outputs: a message in the event log and a RemoteNotification passed to the event
 * processor. The director is built with only an AppManager, and init must run before any report
 * method, because init pulls the event processor, agent container, main ORB and log wrapper from
 * that manager. Each report method writes the log entry first, then builds the event through
 * createEvent and hands it to the processor. createEvent stamps each event with a per-instance
 * sequence number and wraps the process or agent name in a single property.
 */
package com.gallerel.management.service.server;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.common.util.EventLogUtil;
import com.gallerel.management.common.util.EventLogWrapper;
import com.gallerel.management.service.util.EventIds;

import java.util.Calendar;

import org.omg.CORBA.ORB;

public class ManagementServiceDirector implements ManagementServiceDirectorInterface
{
    private EventProcessor m_eventProcessor;
    private EventLogWrapper m_logWrapper;
    private AppManager m_appManager;
    private AgentContainer m_agentContainer;
    private ORB m_orb;
    /**
     * Starts at 0 and is incremented once per event created, so the first event has sequence
     * number 0, the next 1, and so on for the lifetime of this director.
     */
    private int m_eventSeqNum = 0;
    /**
     * Evaluates to "iona_services.management.server"; every event reports this as its agent name,
     * whichever process it describes.
     */
    private static final String MANAGEMENT_SERVER_NAME = 
        ManagementServer.IONA_SERVICES + "." + ManagementServer.MS_ORBNAME 
        + '.' + ManagementServer.SERVER_ORBNAME;

    ManagementServiceDirector(AppManager appMan)
    {
        // The other fields stay null until init is called.
        this.m_appManager = appMan;
    }
    
    void init()
    {
        // These lookups happen once; if the app manager later replaces its event processor, agent
        // container or ORB, this director keeps the old references.
        this.m_eventProcessor = m_appManager.eventProcessor();
        this.m_agentContainer = m_appManager.agentContainer();
        this.m_orb = m_appManager.mainORB();
        EventLog log = m_appManager.eventlog();
        // The wrapper logs under the IT_MGMT_SVC subsystem name, and every report method below
        // goes through it.
        m_logWrapper = EventLogUtil.getEventLogWrapper(m_orb, 
            log, ManagementServer.EVENT_LOG_SUBSYSTEM_NAME);
    }
    
    /**
     *  Reports a started process.
     */
    public void startedProcess(String processName)
    {
        // The log message is written before the event is created, so a failure in createEvent or
        // processEvent still leaves the log entry in place.
        m_logWrapper.reportMessage(EventIds.PROCESS_STARTED, 
            EventIds.PROCESS_STARTED_PRIO, new Object[] { processName });
        RemoteNotification event = createEvent(
            "com.gallerel.management.ProcessStarted", processName);
        m_eventProcessor.processEvent(event);
    }

    /**
     *  Reports a stopped process.
     */
    public void stoppedProcess(String processName)
    {
        m_logWrapper.reportMessage(EventIds.PROCESS_STOPPED, 
            EventIds.PROCESS_STOPPED_PRIO, new Object[] { processName });
        RemoteNotification event = createEvent(
            "com.gallerel.management.ProcessStopped", processName);
        m_eventProcessor.processEvent(event);
    }

    public void registeredProcess(String agentName)
    {
        // Same pattern as the start and stop reports, but with the registration event id and event
        // name.
        m_logWrapper.reportMessage(EventIds.PROCESS_REGISTERED, 
            EventIds.PROCESS_REGISTERED_PRIO, new Object[] { agentName });
        RemoteNotification event = createEvent(
            "com.gallerel.management.ProcessRegistered", agentName);
        m_eventProcessor.processEvent(event);
    }

    public void unregisteredProcess(String agentName)
    {
        m_logWrapper.reportMessage(EventIds.PROCESS_UNREGISTERED, 
            EventIds.PROCESS_UNREGISTERED_PRIO, new Object[] { agentName });
        RemoteNotification event = createEvent(
            "com.gallerel.management.ProcessUnregistered", agentName);
        m_eventProcessor.processEvent(event);
    }

    /**
     *  Reports a not responding process.
     */
    public void notRespondingProcess(String agentName)
    {
        // The agent name becomes the single parameter of both the log message and the event
        // property.
        m_logWrapper.reportMessage(EventIds.PROCESS_NOT_RESPONDING, 
            EventIds.PROCESS_NOT_RESPONDING_PRIO, new Object[] { agentName });
        RemoteNotification event = createEvent(
            "com.gallerel.management.ProcessNotResponding", agentName);
        m_eventProcessor.processEvent(event);
    }

    public boolean agentExists(String agentName)
    {
        // A plain delegation to the agent container captured in init, with no logging or event.
        return this.m_agentContainer.agentExists(agentName);
    }
    /**
     *  Creates an event.
     *
     *  @param eventName       The event name.
     *
     *  @param eventParameter  The event parameter.
     *
     *  @return       The new event.
     */
    synchronized RemoteNotification createEvent(String eventName, String eventParameter)
    {
        // The method is synchronized so concurrent reports each get a distinct sequence number;
        // the increment of m_eventSeqNum is not atomic on its own.
        RemoteNotification retval = new RemoteNotification();

        //
        //  Set event name.
        //
        retval.event_name = eventName;
        //
        //  Set event description.
        //
        retval.event_description = "";
        //
        //  Set the event sequence number.
        //
        retval.event_seq_number = m_eventSeqNum++;
        //
        //  Set the time.
        //
        retval.when = Calendar.getInstance().getTime().getTime();
        //
        //  Set agent name.
        //
        retval.agent_name = MANAGEMENT_SERVER_NAME;
        //
        //  Set mbean name.
        //
        retval.managed_mbean_name ="";
        //
        //  Set thread id.
        //
        retval.thread_id = "";
        //
        //  Create the event notification value.
        //
        retval.notification_value = new Property[1];
        //
        //  Create the process name property.
        //
        Property processNameProp = new Property();
        // The property is labelled "Process Name" for every event kind, including those whose
        // parameter is an agent name.
        processNameProp.name = "Process Name";
        // The Any comes from the ORB captured in init, so the name is carried as a CORBA string
        // value.
        processNameProp.value = m_orb.create_any();
        processNameProp.value.insert_string(eventParameter);
        //
        //  Add process name property to the notification value property array.
        //
        retval.notification_value[0] = processNameProp;
        //
        //  Return the new event.
        //
        return retval;
    }
    
}
