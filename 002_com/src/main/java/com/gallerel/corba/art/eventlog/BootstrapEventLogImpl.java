package com.gallerel.corba.art.eventlog;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_Logging.LogStream;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;

/**
 * The stub EventLog implementation used by the ORB when starting up.
 * It reports to stderr, but throws NO_IMPLEMENT 
 * for the filter and registration methods.
 *
 */
public class BootstrapEventLogImpl extends LocalObject 
                                   implements EventLog {

  ////////////////////////////////// ////////////////////////////////////////
  //
  // Constructors
  //

  //------------------------------------------------------------------------
  public BootstrapEventLogImpl() {
    // Log to the StdErr at the start of the program.
    m_bootstrap_stream = new StdErrLogStream();

    // The host lookup happens once here, so every report carries the same application id for this
    // log's lifetime.
    String appid = null;
    try {
      appid = InetAddress.getLocalHost().toString();
    } catch (UnknownHostException uhe) {
      // If the local host cannot be resolved, reporting still works with this fixed id instead of
      // failing construction.
      appid = "UnknownHost";
    }
    m_appid = appid;

  } // ~BootstrapEventLogImpl


  ////////////////////////////////// ////////////////////////////////////////
  //
  // Public Methods
  //

  //------------------------------------------------------------------------
  public String toString() {
    return "BootstrapEventLogImpl";
  } // ~toString


  ////////////////////////////////// ////////////////////////////////////////
  //
  // Publicly Accessable Methods
  //
  // Management Methods

  //------------------------------------------------------------------------
  public void register_stream(LogStream stream) {
    // Stream registration is rejected here; this log only ever writes to its own stderr stream.
    throw new NO_IMPLEMENT();
  } // ~register_stream }


  //------------------------------------------------------------------------
  public FilterObserverRegistration register_filter_observer( String filter, 
                                                              FilterObserver observer) { 
    // Filter observers are not supported by this bootstrap log; callers get NO_IMPLEMENT.
    throw new NO_IMPLEMENT();
  } // ~register_filter_observer }


  //------------------------------------------------------------------------
  public void startup(  ) { 
  } // ~startup }


  //------------------------------------------------------------------------
  public void shutdown_client(  ) { 
  } // ~shutdown_client }


  //------------------------------------------------------------------------
  public void shutdown_server(  ) { 
  } // ~shutdown_server }

  //------------------------------------------------------------------------
  public void shutdown_complete(  ) { 
  } // ~shutdown_complete }

  //------------------------------------------------------------------------
  public short get_filter( String filter ) { 
    // No filter state exists here, so every filter method throws rather than returning a default
    // severity.
    throw new NO_IMPLEMENT();
  } // ~get_filter }


  //------------------------------------------------------------------------
  public void set_filter( String filter, short severity ) { 
    throw new NO_IMPLEMENT();
  } // ~set_filter }


  //------------------------------------------------------------------------
  public void clear_filter( String filter ) { 
    throw new NO_IMPLEMENT();
  } // ~clear_filter }


  //------------------------------------------------------------------------
  public void expand_filter( String filter, short severity ) { 
    throw new NO_IMPLEMENT();
  } // ~expand_filter }


  //------------------------------------------------------------------------
  // Report_message and report_event are implemented here.
  public void report_message( String subsys_id, int event_id, 
                              short severity, String message, 
                              Any[] parameters) { 

    // Timestamp in seconds, taken from java.util.Date.
    int timestamp = (int)(new Date().getTime()/1000);
    
    // No filtering is applied: every message, whatever its severity, goes straight to stderr.
    m_bootstrap_stream.report_message(m_appid, subsys_id, event_id, severity, 
                                      timestamp, message, parameters);
  } // ~report_message }


  
  /**
   * Like report_message, this stamps the event with whole seconds since the epoch, cast to int,
   * and skips filtering.
   */
  public void report_event(String subsys_id, int event_id, 
                           short severity, Any event_data) { 

    // Timestamp in seconds, taken from java.util.Date.
    int timestamp = (int)(new Date().getTime()/1000);
    
    m_bootstrap_stream.report_event(m_appid, subsys_id, event_id, severity, 
                                    timestamp, event_data);
    
  } // ~report_event}

    
  



  ////////////////////////////////// ////////////////////////////////////////
  //
  // Private Members
  //
  // The stream used during bootstrapping.
  private LogStream m_bootstrap_stream;
  
  // The local host address, looked up once at construction.
  private String    m_appid;         
};
