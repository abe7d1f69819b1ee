/*
 * Wraps one already-filtered event as a work-queue item so that a queue worker, not the reporting
 * thread, hands it to the event log's streams. The constructor captures every value at report
 * time, and execute passes them unchanged to report_event_to_streams.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;

public class AsynchEventWorkItemImpl extends LocalObject implements WorkItem
{
    /**
     * The timestamp is computed by the caller before enqueueing, so time spent waiting in the
     * queue does not change the reported time.
     */
    public AsynchEventWorkItemImpl(String subsystem, int event, short priority, int timestamp, Any data, EventLogImpl event_log)
    {
        m_subsystem = subsystem;
        m_event = event;
        m_priority = priority;
        m_timestamp = timestamp;
        m_event_data = data;
        m_event_log = event_log;
    }

    public String
    toString()
    {
        return "AsynchEventWorkItemImpl";
    }

    public WorkItemStatus
    execute()
    {
        m_event_log.report_event_to_streams(m_subsystem, m_event, m_priority, m_timestamp, m_event_data);
        // Returns STOP_WORKING on every call, after the single delivery; stream failures never
        // surface here because report_event_to_streams catches each stream's SystemException.
        return WorkItemStatus.STOP_WORKING;
    }

    public void
    destroy()
    {
        // The item holds no resources of its own, so there is nothing to release.
        return;
    }

    private String m_subsystem;
    private int m_event;
    private short m_priority;
    private int m_timestamp;
    private EventLogImpl m_event_log;
    private Any m_event_data;
}
