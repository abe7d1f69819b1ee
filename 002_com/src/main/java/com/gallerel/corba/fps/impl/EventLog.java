package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_Logging.EventLogHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/** A class to wrap the various kinds of logging entries and provide an
  * interface to make them easier to use.
 */
final class EventLog {

  /**
   * Stays null if IT_EventLog cannot be resolved, and every report method would then throw
   * NullPointerException.
   */
  private com.gallerel.corba.IT_Logging.EventLog m_log;
  private ORB m_orb;

  // We need the ORB since we will have to create Anys from times to time.
  EventLog(ORB orb){
    m_orb = orb;
    try{
      org.omg.CORBA.Object LoggingObjRef;
      LoggingObjRef = (orb).resolve_initial_references ("IT_EventLog");
      m_log = EventLogHelper.narrow(LoggingObjRef);
    }
    catch(InvalidName inx) {
    }
  }

  /**  Report an initialization failure.  The logging subsystem consideres
    * initialization failures to be more serious than other errors and thus
    * more likely to result in system failure.  Consequently, by reporting
    * initialization failures under a different category, we allow the
    * logging subsystem to react to these failures in diffferent ways.
    * reportInitFailed() is conmpletly independent of any other
    * reportXXX() routines presented here.
   */
  public void report_init_failed(String msg){
     report_init_failed(msg, null);
  }
  /**
   * A null arg sends an empty argument array; otherwise the single string goes in as the only Any
   * argument.
   */
  public void report_init_failed(String msg, String arg){
    Any[] args = null;
    if(arg==null){
      args = new Any[0];
    }
    else{
      args = new Any[1];
      args[0] = m_orb.create_any();
      args[0].insert_string(arg); 
    }

    // do the actual reporting.
    m_log.report_message("IT_FPS",
                             30,
                             (short) 64,
                             msg,
                             args);
  }

  /**  Report a successful initialization.  As reportInitFailed()() above this
    * form allows initialization events to be treated differently from othe
    * sorts of alerts and error reports.
   */
  public void report_init_success(String msg){
     report_init_success(msg, null);
  }
  /**
   * Uses the same null-argument rule as report_init_failed, with the fixed values 20 and 4.
   */
  public void report_init_success(String msg, String arg){
    Any[] args = null;
    if(arg==null){
      args = new Any[0];
    }
    else{
      args = new Any[1];
      args[0] = m_orb.create_any();
      args[0].insert_string(arg); 
    }
    // report initialization event.
    m_log.report_message("IT_FPS",
                             20,
                             (short) 4,
                             msg,
                             args);
  }

  /** A fatal error reporter used for communicating the fact that
    * a serious error has occurred.
   */
  public void report_fatal_error(String msg){
     report_fatal_error(msg, null);
  }
  /**
   * The fixed values 10 and 64 differ from report_init_failed only in the first value.
   */
  public void report_fatal_error(String msg, String arg){
    Any[] args = null;
    if(arg==null){
      args = new Any[0];
    }
    else{
      args = new Any[1];
      args[0] = m_orb.create_any();
      args[0].insert_string(arg); 
    }
    m_log.report_message("IT_FPS",
                             10,
                             (short) 64,
                             msg,
                             args);
  }

  /**  A warning reporter who's arguments are the same as report_fatal_error()
    * above.
   */
  public void report_warning(String msg){
     report_warning(msg, null);
  }
  /**
   * Uses the fixed values 100 and 16, the same pair AbstractDB_impl uses for a missing .db file
   * and a failed rename to .bak.
   */
  public void report_warning(String msg, String arg){
    Any[] args = null;
    if(arg==null){
      args = new Any[0];
    }
    else{
      args = new Any[1];
      args[0] = m_orb.create_any();
      args[0].insert_string(arg); 
    }
    m_log.report_message("IT_FPS",
                             100,
                             (short) 16,
                             msg,
                             args);
  }

  /**  Report a non-fatal event of general interest or relavantce.
   */
  public void report_info(String msg){
     report_info(msg, null);
  }
  /**
   * report_info and report_info_low send identical values, 10 and 1, so the two calls cannot be
   * told apart in the log output.
   */
  public void report_info(String msg, String arg){
    Any[] args = null;
    if(arg==null){
      args = new Any[0];
    }
    else{
      args = new Any[1];
      args[0] = m_orb.create_any();
      args[0].insert_string(arg); 
    }
    m_log.report_message("IT_FPS",
                             10,
                             (short) 1, 
                             msg,
                             args); 
  }
  public void report_info_low(String msg){
     report_info_low(msg, null);
  }
  public void report_info_low(String msg, String arg){
    Any[] args = null;
    if(arg==null){
      args = new Any[0];
    }
    else{
      args = new Any[1];
      args[0] = m_orb.create_any();
      args[0].insert_string(arg); 
    }
    m_log.report_message("IT_FPS",
                             10,
                             (short) 1, 
                             msg,
                             args); 
  }
  /**  Report a non-fatal event that warrents closer scrutiny. */
  public void report_info_high(String msg){
     report_info_high(msg, null);
  }
  /**
   * This shares 10 with the other info calls but uses 4 as its second value, the same number
   * report_init_success uses.
   */
  public void report_info_high(String msg, String arg){
    Any[] args = null;
    if(arg==null){
      args = new Any[0];
    }
    else{
      args = new Any[1];
      args[0] = m_orb.create_any();
      args[0].insert_string(arg); 
    }
    m_log.report_message("IT_FPS",
                             10,
                             (short) 4, 
                             msg,
                             args);
  }
}
