/*
 * Wraps one already-filtered text message and its parameters as a work-queue item so that a queue
 * worker delivers it later. The constructor stores the report-time values, and execute forwards
 * them unchanged to report_message_to_streams.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;

public class AsynchMsgWorkItemImpl extends LocalObject implements WorkItem
{
    /**
     * The params array is stored by reference, not copied, so the caller should not modify it
     * while the item is still waiting in the queue.
     */
    public AsynchMsgWorkItemImpl(String subsystem, int event, short priority, int timestamp, 
                                 String description, Any[] params, EventLogImpl event_log)
    {
        m_subsystem = subsystem;
        m_event = event;
        m_priority = priority;
        m_timestamp = timestamp;
        m_description = description;
        m_params = params;
        m_event_log = event_log;
    }

    public String
    toString()
    {
        return "AsynchMsgWorkItemImpl";
    }

    public WorkItemStatus
    execute()
    {
        m_event_log.report_message_to_streams(m_subsystem, m_event, m_priority, m_timestamp, m_description, m_params);
        // STOP_WORKING is returned unconditionally after the one delivery call; per-stream
        // SystemExceptions are already caught inside report_message_to_streams.
        return WorkItemStatus.STOP_WORKING;
    }

    public void
    destroy()
    {
        // Nothing is owned by the item, so destroy does no work.
        return;
    }

    private String m_subsystem;
    private int m_event;
    private short m_priority;
    private int m_timestamp;
    private String m_description;
    private Any[] m_params;
    private EventLogImpl m_event_log;
}
