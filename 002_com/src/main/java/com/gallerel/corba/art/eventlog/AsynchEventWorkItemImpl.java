package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.PrecisionTimestamp;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;

/**
 * The workitem used by an asynchronous event.
 *
 */
public class AsynchEventWorkItemImpl extends LocalObject 
                                     implements WorkItem {
  ////////////////////////////////// ////////////////////////////////////////
  //
  // Constructors
  //

  //------------------------------------------------------------------------
  public AsynchEventWorkItemImpl(String subsystem, 
                                    int event, 
                                    short priority, 
                                    PrecisionTimestamp timestamp, 
                                    Any event_data,
                                    EventLogImpl event_log) {
                                     
    // The constructor only stores references; the Any and timestamp are kept as given and are read
    // later when execute runs, possibly on another thread.
    m_subsystem   = subsystem;
    m_event       = event;
    m_priority    = priority;
    m_timestamp   = timestamp;
    m_event_data  = event_data;
    m_event_log   = event_log;

  } // ~AsynchEventWorkItemImpl

  ////////////////////////////////// ////////////////////////////////////////
  //
  // Public Methods
  //

  //------------------------------------------------------------------------
  public String toString() {
    // A fixed name, so every work item of this type prints the same; it carries none of the
    // event's fields.
    return "AsynchEventWorkItemImpl";
  } // ~toString


  //------------------------------------------------------------------------
  public WorkItemStatus execute() {

    // Call the real method that reports this event to the streams.
    m_event_log.report_event_to_streams(m_subsystem, m_event, m_priority, m_timestamp, m_event_data);

    // This workitem is now finished.
    return WorkItemStatus.STOP_WORKING;

  } // ~execute


  //------------------------------------------------------------------------
  public void destroy() {
  } // ~destroy


  ////////////////////////////////// ////////////////////////////////////////
  //
  // Private Members
  //
  private String      m_subsystem;  // < Subsystem part of event
  private int         m_event;      // < Event ID
  private short       m_priority;   // < Severity (priority)
  private PrecisionTimestamp m_timestamp;  // < Timestamp
  private Any         m_event_data; // < Event data
  /**
   * Reporting goes through this log when execute runs, so it must stay usable until the queued
   * item has run.
   */
  private EventLogImpl m_event_log;  // < The EventLog itself
  
};
