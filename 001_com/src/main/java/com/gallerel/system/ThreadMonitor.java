package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.util.DebugFile;
import com.gallerel.util.LogFile;
import com.gallerel.util.Reporter;

import java.util.Enumeration;
import java.util.Hashtable;

 /**
  * The ThreadMonitor is a static class that provides mechanisms for
  * monitoring thread activities.  
  * Developers may monitor threads at a coarser level and choose to focus
  * on <em>which threads</em> are consuming resources, or at a finer level
  * and choose to break down the <em>function</em> of a thread into its
  * more natural operations.
  * <p>
  * As with most of the debug classes, if the 'debug' parameter is not set
  * to '<code>true</code>', the monitoring calls do nothing.
  * <p>
  * The class depends on the availability of a DebugFile() and a Reporter().  
  * If either of these resources are inoperable, the class will fail.
  */
public final class ThreadMonitor implements Reporter.Reportable {

  private static ThreadMonitor instance_ = null;
  private Hashtable             threadTable_;
  private static DocumentMonitor documentMonitor_ = null;
  
  public static final boolean _debug = Debug.getSysDebugValue("com.gallerel.system.performance");
  private static DebugFile logFile_ = null;
  
		
  /**
   * Method to return the singleton instance.
   */
  public static ThreadMonitor getInstance() {
    
    if (instance_ == null) {
      // Double-checked locking: the unsynchronized test skips the lock once the instance exists.
      // The lock is the Class object, resolved lazily through loadClass(), so every caller
      // synchronizes on the same monitor.
      synchronized (threadMonitorClass == null ? (threadMonitorClass = loadClass("com.gallerel.system.ThreadMonitor")) : threadMonitorClass) {
			if (instance_ == null) {
			  instance_ = new ThreadMonitor();
			  // The reporter is started before the instance escapes to other callers. When _debug
			  // is false no reporter is created.
			  instance_.createReporter();
			}
		}
    }
		
    return instance_;
  }
		
  /**
   * Create the ThreadMonitor to guarantee that constants are defined.
   */
  public static void create() {
		getInstance();
  }
  
  /**
   * Inner class for supporting Measure tasks with distinct start/stop points
   * where the start and end are in different threads of control.
   */
  protected class QueueLatencyData {
  		private String category_ = null; 
  		private long start_;
  		
  		protected QueueLatencyData( String category )  {
  			start_ = System.currentTimeMillis();
  			category_ = category;
  		}
  		
  		public String category() { return category_; }
  		public long   start()    { return start_;    }
  }
  
  private static final String DELIM = ",";
  
  private static LogFile queueLatencyFile_ = null;
  private static LogFile fullTransactionTimeFile_ = null;
  private static LogFile fullTransactionCorrFile_ = null;
  private static LogFile queueTimelineFile_ = null;
  private static Hashtable queueLatencyTable_ = null;

  static {
  // The log files are opened only when debug is on. Every logging helper checks its file for null,
  // so with debug off those calls write nothing.
  if (_debug) {
  		logFile_ = new DebugFile("xdiThreadDetail.log");
  		queueLatencyFile_ = new LogFile("xdiQueueLatency.csv", true);  // Just dump to a CSV file
  		fullTransactionTimeFile_ = new LogFile("xdiDocLatencyTime.csv", true);
  		fullTransactionCorrFile_ = new LogFile("xdiDocLatencyCorr.csv", true);
  		queueTimelineFile_ = new LogFile("xdiQueueSizeTimeline.csv", true);
  		
  }
  		// The table is created whatever _debug is, but only debug-guarded paths put entries into
  		// it.
  		queueLatencyTable_ = new Hashtable();
  }
  		
  /**
   * Log a measurement line to the LogFile().
   */
  private static void logQueueLatency( String category, String id, long start, long end ) {
  		// This is null when debug is off, so the call is a no-op. The id argument is accepted but
  		// not written; each line is "category,interval" in milliseconds, e.g. start 1000 and end
  		// 1250 gives "cat,250".
  		if (queueLatencyFile_ != null) {
	  		long interval = end - start;
  			StringBuffer sb = new StringBuffer();
  			sb.append( category).append(DELIM).append(interval);
  			
	  		queueLatencyFile_.println(sb);
  		}
  }
  
  /**
   * Start a measurement spanning a transfer from one work queue to another.
   * 
   * It is assumed that the two queues will be serviced by different thread groups, 
   * so the default 'Measure' processing is not applicable.  The key must be
   * unique between the two calls and will be used to pick up the start time.
   * 
   * The 'category' is just to group values for reporting purposes.
   * 
   * The 'key' must uniquely identify the pair of calls.   It could be the
   * correlator from a correlation token or message id, etc.
   */
  public static void startQueueLatencyMeasure( String category, String key ) {
  		if (_debug) {
	  		// An inner instance needs an enclosing ThreadMonitor, so getInstance() runs here even
	  		// if nothing else created the singleton. A second start with the same key replaces the
	  		// first, and the earlier start time is lost.
	  		QueueLatencyData qld = getInstance().new QueueLatencyData( category );
	  		queueLatencyTable_.put(key, qld);
  		}
  }
  
  public static void endQueueLatencyMeasure( String key ) {
		
		if (_debug ) {
			// The entry is removed, so each start can be ended only once. An end with no matching
			// start, or a second end for the same key, dumps a stack instead of logging.
			QueueLatencyData qld = (QueueLatencyData) queueLatencyTable_.remove(key);
			if (qld == null)
				Debug.dumpStack("No start for {" + key + "}");
			else {
				String category = qld.category();
				long start = qld.start();
				long end = System.currentTimeMillis();
				logQueueLatency(category, key, start, end);
			}
		}
  }
  
  public static void logTransactionTime(String line) {
  		if (fullTransactionTimeFile_ != null)
  				fullTransactionTimeFile_.println(line);
  }
  
  public static void logTransactionCorr(String line) {
  		if (fullTransactionCorrFile_ != null)
  				fullTransactionCorrFile_.println(line);
  }
  
  public static void logQueueTimeline(String line) {
  		if (queueTimelineFile_ != null)
  				queueTimelineFile_.println(line);
  }
  
  /**
   * Constructor.  This is a singleton class.  Use the 'getInstance()' method
   * to create or reference an instance.
   */
  private ThreadMonitor() {
    super();
    threadTable_  = new Hashtable();
    // The correlation table is created here, even though its field declaration appears later in
    // the class. Field initializers run before the constructor body, so the null initializer does
    // not overwrite it.
    correlationTable_ = new Hashtable();
    // DocumentMonitor is fetched while the ThreadMonitor singleton is being built. The static
    // field therefore holds the same DocumentMonitor for every later call.
    ThreadMonitor.documentMonitor_ = DocumentMonitor.getInstance();
	}
  
  private Hashtable threadTable() {
    return threadTable_;
  }
  
  private Hashtable correlationTable_ = null;
  private Hashtable correlationTable() {
    return correlationTable_;
  }
  
  /**
   * Create the status report.
   */
  private synchronized String statusReport() {
  
    StringBuffer sb = new StringBuffer(toString());
    Enumeration enumeration = threadTable().keys(); 
    while (enumeration.hasMoreElements()) {
      Thread key = (Thread)enumeration.nextElement();
      ThreadStatus status = (ThreadStatus)threadTable().get(key);
      sb.append(new StringBuffer(" <[").append(key.getName()).append("]: '").append(status.name()).append("': ").append(status.statement()).append(">").toString());
    }
    
    return sb.toString();
  }
  
   /**
    * Create the Reporter.
    */
  private void createReporter() {
  
    if (_debug) {
      // The Reporter calls back through the Reportable interface, and getReport() supplies the
      // status text.
      Reporter reporter = new Reporter("ThreadDetail", "xdiThreadUsage.log", _debug, this);
      reporter.start();
    }
  }
  
  /**
   * Create a status instance for the thread and put it in the table
   * keyed by the thread.
   */
  public ThreadMonitor enter(String statement) {
    enter(statement, null);
    return this;
	}

  /**
   * Create a status instance for the thread and put it in the table
   * keyed by the thread.
   */
  public synchronized ThreadMonitor enter(String statement, String wfid) {

    Thread thisThread = Thread.currentThread();
    
    ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
    if (status == null) {
      status = new ThreadStatus(statement);
      threadTable().put(thisThread, status);
      
      // With no wfid the measurement starts without a correlator. With a wfid, any correlator that
      // getARMCorrelator() stored under that wfid is consumed: it is removed, so it is used only
      // once.
      if (wfid == null)
		status.armStart();
      else {
		status.wfid(wfid);
		Object armCorrelator = correlationTable().remove(wfid);
        status.armStart(armCorrelator);
      }
      
    } else {
      
      if (_debug)
        logFile_.printlnx("ERROR:  ThreadMonitor: Duplicate thread use.");
		
    }
    
    if (_debug)
      status.log(statement, "Start");
    
    return this;
  }

  /**
   * Remove the status from the table and get its stats.
   */
  public synchronized ThreadMonitor leave() {

    Thread thisThread = Thread.currentThread();
    
    ThreadStatus status = (ThreadStatus)threadTable().remove(thisThread);
    
    if (status == null) {
      
      if (_debug)
        logFile_.printlnx("ERROR:  ThreadMonitor: Exiting unknown thread.");
    
    } else {

		status.armStop();
		
		if (_debug) {
		
			status.stopMeasurements();
			
			String wfid = status.wfid();
			String key = status.name();
			long sTime = status.startTime();
			long eTime = status.endTime();
			long sTotal = status.totalTime();
			
			String msg = new StringBuffer("ThreadMonitor: '").append(status.name()).append("' {").append(status.wfid()).append("} execution time = ").append(sTotal).append("ms.").toString();
			
			if (status.shouldIgnore() == false) {
				logFile_.printlnx(msg);
				status.intervalReport();
				
				// Timeline routing: first and last together gives a single-thread timeline,
				// last-only finishes one, and a middle thread adds to one. A first-but-not-last
				// status does nothing here, because setTransactionId() or markAsFirst() already
				// started its timeline.
				if ( status.isFirst() ) {
					if ( status.isLast() )
						documentMonitor_.onlyTimeline( status );
				} else {
			 		if ( status.isLast() ) 
						documentMonitor_.finishTimeline( status );
			 		else
					 	documentMonitor_.addToTimeline( status );
				}
			}
		}
	}
	
	// The status has already been removed from the table, so this "End" entry is logged from the
	// local reference.
	if (_debug && status != null)
		status.log(status.name(), "End");
     		
    return this;
  }
  
  /**
   * Update the statement for the ThreadStatus.
   */
  public ThreadMonitor update(String statement) {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status == null)
        logFile_.printlnx("ERROR:  ThreadMonitor: Undefined thread.");
      else {
        status.update(statement);
        status.log(status.name(), "Update");
      }
    }
    
    return this;
  }
  
  /**
   * Change the 'name' associated with the ThreadStatus.
   * This will be used in the reports.
   */
  public ThreadMonitor setName(String name) {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status == null)
        logFile_.printlnx("ERROR:  ThreadMonitor: Undefined thread.");
      else
        status.name(name);
    }
    
    return this;
  }
  
  /**
   * Change the workflow id associated with the ThreadStatus.
   * This will be used in the reports.
   */
  public ThreadMonitor setTransactionId(String wfid) {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status == null)
        logFile_.printlnx("ERROR:  ThreadMonitor: Undefined thread.");
      else {
	      status.wfid(wfid);
	      // The timeline starts only once a first-marked status gets its id. markAsFirst() covers
	      // the opposite order, where the id is set before the flag.
	      if (status.isFirst())
				documentMonitor_.startTimeline( status );
      }
    }
    
    return this;
  }
  
  /**
   * Mark overall transaction as first to be serviced by a thread pool.
   */
  public ThreadMonitor markAsFirst() {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status == null)
        logFile_.printlnx("ERROR:  ThreadMonitor: Undefined thread.");
      else {
	      status.isFirst( true );
	      // This assumes wfid() is never null for a registered status. An empty id means none has
	      // been set yet, so the timeline waits for setTransactionId().
	      if (!status.wfid().equals(""))
					documentMonitor_.startTimeline( status );
      	}
    }
    
    return this;
  }
  
  /**
   * Mark overall transaction as last to be serviced by a thread pool.
   */
  public ThreadMonitor markAsLast() {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status == null)
        logFile_.printlnx("ERROR:  ThreadMonitor: Undefined thread.");
      else
	      status.isLast( true );
    }
    
    return this;
  }
  
  /**
   * Mark overall transaction as FIRST and LAST to be serviced by a thread pool.
   */
  public ThreadMonitor markAsOnly(String xid) {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status == null)
        logFile_.printlnx("ERROR:  ThreadMonitor: Undefined thread.");
      else {
	  		// The thread name is appended so that concurrent "only" transactions sharing one xid
	  		// still get distinct ids, e.g. "UTest-main".
	  		String uniqueName = new StringBuffer().append(xid).append("-").append(thisThread.getName()).toString();
        status.isFirst( true );
	      status.isLast( true );
	      status.wfid( uniqueName );
      	}
    }
    
    return this;
  }
    
  /**
   * Mark overall transaction as requiring an additional thread to finish.
   */
  public ThreadMonitor oneMoreThreadToFinish() {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status == null)
        logFile_.printlnx("ERROR:  ThreadMonitor: Undefined thread.");
      else {
	      documentMonitor_.oneMoreThreadToFinish(status);
      }
    }
    
    return this;
  }
    
  /**
   * Check for an ARM correlator and store it in the Hashtable correlationTable_
   * with the WFID as a key.  This will allow a later invocation to grab the ARM
   * correlator
   */
  public ThreadMonitor getARMCorrelator() {
  
  	Thread thisThread = Thread.currentThread();
    
  	ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
  	if (status == null) {
  		if (_debug)
        logFile_.printlnx("ERROR:  ThreadMonitor: Undefined thread.");
  	} else {
  		String key = status.wfid();
  		
  		Object correlator = status.getARMCorrelator();
  		
  		if (correlator != null)
      	correlationTable().put(key, correlator);
      	
  	}
    
 		return this;

  }
  
  /**
   * Define a sub-measurement task.  These calls can be stacked to as many
   * levels as necessary to support monitoring.  However, the call must be
   * made from the source thread.
   */
  public ThreadMonitor startMeasure(String name) {
  	return startMeasure(name, false);
  }
  
  /**
   * Define a sub-measurement task.  These calls can be stacked to as many
   * levels as necessary to support monitoring.  However, the call must be
   * made from the source thread.
   *
   * @param ignoreFirstZero Specifies whether to ignore the first interval if the delta is zero.
   */
  public ThreadMonitor startMeasure(String name, boolean ignoreFirstZero) {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status != null)
        status.startWait(name, ignoreFirstZero);
    }
    
    return this;
  }

  /**
   * Stop a sub-measurement task.  These calls can be stacked to as many
   * levels as necessary to support monitoring.  However, the call must be
   * made from the source thread.  Because the set of timers form a stack,
   * the names don't need to be provided as there is no concept of having
   * multiple simultaneous timers.
   */
  public ThreadMonitor stopMeasure() {
  
    if (_debug) {
      Thread thisThread = Thread.currentThread();
    
      ThreadStatus status = (ThreadStatus)threadTable().get(thisThread);
    
      if (status != null)
        status.stopWait();
    }
    
    return this;
  }
  
  /**
   * Convert to a String.
   */
  public String toString() {
  
    String result = new StringBuffer("[").append(threadTable().size()).append(" active threads]").toString();
    
    return result;
  }
  
  /* (non-Javadoc)
 * @see com.gallerel.util.Reporter.Reportable#createReport()
 */
// ===================== Reportable INTERFACE ==========================
  public void createReport()  {}
  
  /* (non-Javadoc)
 * @see com.gallerel.util.Reporter.Reportable#getReport()
 */
  public String getReport() {
    return statusReport();
  }  
  

  /**
   * Simple method to test the class.
   */
  public static void main(String[] argv) {
  
    System.out.println(new StringBuffer("Getting instance; debug=").append(_debug).toString());
    
    ThreadMonitor tm = ThreadMonitor.getInstance();
    
    tm.enter("Unit test").markAsOnly("UTest");
    
    for (int i = 0; i < 3; i++) {
		try {
	      tm.startMeasure("sleep");
          Thread.sleep(50);
	      tm.startMeasure("sub-sleep");
	      Thread.sleep(100);
		} catch (InterruptedException ie) {}
	        
	    tm.stopMeasure();
	    tm.stopMeasure();
    }
    
    tm.leave();
    
    ThreadMonitor.logTransactionTime("Test 1");
    ThreadMonitor.logTransactionCorr("Test 2");
    
    LogFile.flushAllBuffered();
    
    System.exit(0);	
  }
  
  static Class threadMonitorClass;
  /**
   * This resolves the class by name, for use as the lock in getInstance(). A missing class is
   * rethrown as NoClassDefFoundError, so callers handle no checked exception.
   */
  static Class loadClass(String className) {
	try {
	return Class.forName(className);
	} catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
	}
	}
}
