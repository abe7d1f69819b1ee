package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.PrecisionTimestamp;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;

/**
 * The workitem used by an asynchronous message.
 *
 */
public class AsynchMsgWorkItemImpl extends LocalObject 
                                   implements WorkItem {
  ////////////////////////////////// ////////////////////////////////////////
  //
  // Constructors
  //

  //------------------------------------------------------------------------
  public AsynchMsgWorkItemImpl(String subsystem, 
                                  int event, 
                                  short priority, 
                                  PrecisionTimestamp timestamp, 
                                  String description, 
                                  Any[] params,
                                  EventLogImpl event_log) {
                                     
    // References are stored as given; the description and params array are read only later, when
    // execute runs.
    m_subsystem   = subsystem;
    m_event       = event;
    m_priority    = priority;
    m_timestamp   = timestamp;
    m_description = description;
    m_params      = params;
    m_event_log   = event_log;

  } // ~AsynchMsgWorkItemImpl

  ////////////////////////////////// ////////////////////////////////////////
  //
  // Public Methods
  //

  //------------------------------------------------------------------------
  public String toString() {
    // A fixed name, identical for every message item, with no event details.
    return "AsynchMsgWorkItemImpl";
  } // ~toString


  //------------------------------------------------------------------------
  public WorkItemStatus execute() {

    // Call the real method that reports this message to the streams.
    m_event_log.report_message_to_streams(m_subsystem, m_event, m_priority, m_timestamp, m_description, m_params);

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
  private String      m_description; // < Event description
  private Any[]       m_params;     // < Event parameters
  /**
   * The messages reach the streams only through this log, when execute runs.
   */
  private EventLogImpl m_event_log;  // < The EventLog itself
  
};
