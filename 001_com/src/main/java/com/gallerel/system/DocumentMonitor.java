package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.util.LogFile;
import com.gallerel.util.Reporter;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>DocumentMonitor</code> class has as its job the display and collection of
 * statistics on all the business documents passing thru this host.
 */

public final class DocumentMonitor implements Reporter.Reportable
{
  // Global Attributes
  private static DocumentMonitor instance_ = null;
  /**
   * This flag controls both the log file and the reporter thread. When it is false, logFile_ stays
   * null, and printResults never writes because it checks the same flag.
   */
  public static final boolean _debug
    = Debug.getSysDebugValue("com.gallerel.system.performance");

  private static LogFile logFile_ = null;

  static
  { 
    if (_debug==true)
    {   
      logFile_ = new LogFile("xdiDocTimeline.log", true);
    }
  }

  // Raw Attributes
  private Hashtable activeTransactions_;
  private long numberComplete_;
  private long firstStartTime_;
  private long lastEndTime_;

  // Singleton Accessor
  public static DocumentMonitor getInstance()
  {
    if (instance_==null)
    {
      // The lock is on the class object, fetched lazily through classForName. The second null
      // check makes sure only one instance and one reporter are ever created.
      synchronized (documentMonitorClass == null ?
        (documentMonitorClass = classForName("com.gallerel.system.DocumentMonitor")) : documentMonitorClass) {
        if (instance_==null)
        {
          instance_ = new DocumentMonitor();
          instance_.createReporter();
        }
      }
    }
    return instance_;
  }

  public static void create()
  { getInstance(); }

  // Destructors/Constructors
  private DocumentMonitor()
  {
    activeTransactions_ = new Hashtable();
    numberComplete_ = 0;
    firstStartTime_ = 0;
    lastEndTime_ = 0;
  }

  // Raw Accessors
  private Hashtable activeTransactions()
    { return activeTransactions_; }
  public long numberComplete()
    { return numberComplete_; }
  private long firstStartTime()
    { return firstStartTime_; }
  private long lastEndTime()
    { return lastEndTime_; }

  /////////////////////////////////////////////////////////////////////////
  // Statistics Calculation Methods
  /////////////////////////////////////////////////////////////////////////
  private synchronized void increment(ThreadStatus status)
  {
    // Bump the counter once
    numberComplete_++;

    // First time in?  Use this start-time just in case.
    if (firstStartTime()==0)
    {
      // Zero means unset, so this is the start time of the first transaction to complete, not
      // necessarily the earliest one started.
      firstStartTime_ = status.startTime();
    }

    // Each time in, attempt to advance the 'end time'
    lastEndTime_ = status.endTime();
  }

  /**
   * Times are epoch milliseconds. For example, first start 1,000, last end 31,000 and 10 done
   * gives 3,000 ms per document, reported as 3. Anything under one second per document shows as 0.
   */
  private synchronized long throughput()
  {
    // No completions means no statistics
    long result = 0;

    if (numberComplete_>0)
    {
      // Calculate 'through-time'
      long totalExecutionTime = lastEndTime()-firstStartTime();

      // Divide by count for ticks/document
      result = totalExecutionTime/numberComplete_;

      // Convert to seconds
      result = result/1000;
    }
    return result;
  }

  /////////////////////////////////////////////////////////////////////////
  // Reportable interface
  /////////////////////////////////////////////////////////////////////////
  /**
   * Initialize this instance.
   */
  public void createReport()
  {
  }
  /**
   * Answer the report string from this instance.
   * <p>In our case, it'd be the various statistics calculated from the run-through.
   */
  public String getReport()
  {
    long through = throughput();
    int pending  = activeTransactions().size();
    long done    = numberComplete();

    String result
      = "["+done+" docs done; "+pending+" pending; "+through+" secs/doc]";
    return result;
  }
  private void createReporter()
  {
    if (_debug)
    {
      // Create the reporter
      Reporter reporter = new Reporter("Throughput", "xdiThroughput.log", _debug, this);

      // Start it
      reporter.start();
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // Overall Timeline Maintenance
  /////////////////////////////////////////////////////////////////////////
  // Issue a 'start timeline' for the specified thread status
  public DocumentMonitor startTimeline(ThreadStatus status)
  {
    Timeline timeline = null;
    String key = status.wfid();

    // Check for pre-existing timeline!!
    if (activeTransactions().containsKey(key))
    {
      // A timeline was already started for this transaction id;
      // report it and reuse the existing timeline.

      String msg = "Duplicate transaction id: {" + key + "}, thread["+status.name()+"]";
      // A duplicate start is reported but not rejected. Its finish count is unchanged, so an extra
      // thread still needs oneMoreThreadToFinish.
      Debug.dumpStack(msg);
      timeline = (Timeline)activeTransactions().get(key);
    }
    else
    {
      timeline = new Timeline(status);
      activeTransactions().put(key, timeline);
    }

    // Add the status to this timeline
    timeline.add(status);

    return this;
  }
  // Issue an 'add' for the specified thread status
  public DocumentMonitor addToTimeline(ThreadStatus status)
  {
    String key = status.wfid();
    Timeline timeline = (Timeline)activeTransactions().get(key);
    if (timeline==null)
    {
      String msg = "No such transaction id: {" + key + "}, thread["+status.name()+"] <cannot add>";
      Debug.dumpStack(msg);
    }
    else
    {
      timeline.add(status);
    }
    return this;
  }
  // Issue a 'finished' for the specified thread status
  public DocumentMonitor finishTimeline(ThreadStatus status)
  {
    String key = status.wfid();
    Timeline timeline = (Timeline)activeTransactions().get(key);
    if (timeline==null)
    {
      String msg = "No such transaction id: {" + key + "}, thread["+status.name()+"] <cannot finish>";
      Debug.dumpStack(msg);
    }
    else
    {
      // Recording one last status for this timeline
      timeline.add(status);

      // Synchronized on the timeline since several threads may
      // finish the same timeline at nearly the same time.
      boolean doCleanup = false;
      // The count starts at 1, and each oneMoreThreadToFinish adds one. Decrementing and testing
      // under one lock means exactly one finishing thread sees zero and does the cleanup.
      synchronized (timeline)
      {
        timeline.oneThreadFinished();
        doCleanup = timeline.allThreadsFinished();
      }

      if (doCleanup)
      {
        // If all threads are done (partial ordering can kick in),
        // then remove the timeline from the list since it's no
        // longer active.
        activeTransactions().remove(key);

        // Print results and update global stat totals
        timeline.printResults(numberComplete());
        increment(status);
      }
    }
    return this;
  }
  // Handle lone (non-composite) thread status timelines in a single shot
  public DocumentMonitor onlyTimeline(ThreadStatus status)
  {
    String key = status.wfid();
    // remove is used instead of get, so a started timeline is consumed whatever its pending count.
    // Without one, a single-entry timeline is built.
    Timeline timeline = (Timeline)activeTransactions().remove(key);
    if (timeline==null)
    {
      timeline = new Timeline(status);
      timeline.add(status);
    }

    // Print results and update global stat totals
    timeline.printResults(numberComplete());
    increment(status);

    return this;
  }
  // Issue a special 'add one' for the specified thread status to top-level timeline
  public DocumentMonitor oneMoreThreadToFinish(ThreadStatus status)
  {
    String key = status.wfid();
    Timeline timeline = (Timeline)activeTransactions().get(key);
    if (timeline==null)
    {
      String msg = "No such transaction id: {" + key + "}, thread["+status.name()+"] <cannot branch partial ordering>";
      Debug.dumpStack(msg);
    }
    else
    {
      // This must run before the extra branch calls finishTimeline. Otherwise the count reaches
      // zero early and the timeline is removed while work is still pending.
      timeline.oneMoreThreadToFinish();
    }
    return this;
  }

  /////////////////////////////////////////////////////////////////////////
  // Built-In Method Overrides
  /////////////////////////////////////////////////////////////////////////
  /**
   * Answer a convenient (if lengthy) printstring.
   */
  public String toString()
  {
    String result
      = "<DocumentMonitor>: " + activeTransactions();
    return result;
  }

  /////////////////////////////////////////////////////////////////////////
  // Internal Timeline Class Definition
  /////////////////////////////////////////////////////////////////////////
  private class Timeline
  {
    /**
     * Starts at 1 to account for the thread that started the timeline.
     */
    private int numberToFinish_ = 1;
    private long offsetTime_;
    private String wfid_ = "";
    private Vector statusList_;

    // One-arg Constructor
    Timeline(ThreadStatus status)
    {
      statusList_ = new Vector();
      offsetTime_ = status.startTime();
      wfid_ = status.wfid();
    }

    // Line Accessors
    private long offsetTime()
      { return offsetTime_; }
    private String wfid()
      { return wfid_; }
    private Vector statusList()
      { return statusList_; }

    // Partial Ordering Handlers
    private void oneMoreThreadToFinish()
      { numberToFinish_++; }
    private void oneThreadFinished()
      { numberToFinish_--; }
    private boolean allThreadsFinished()
      { return numberToFinish_ == 0; }

    // Add new points to this timeline
    private void add(ThreadStatus status)
    {
      statusList().addElement(status);
    }

    // Time manipulators
    private String overallStartTime()
    {
      String result = "undefined";

      if (!statusList().isEmpty())
      {
        ThreadStatus status = (ThreadStatus)statusList().firstElement();
        long stamp = status.startTime();
        Date date = new Date(stamp);
        result = String.valueOf(date);
      }

      return result;
    }
    private String overallEndTime()
    {
      String result = "undefined";

      if (!statusList().isEmpty())
      {
        ThreadStatus status = (ThreadStatus)statusList().lastElement();
        long stamp = status.endTime();
        Date date = new Date(stamp);
        result = String.valueOf(date);
      }

      return result;
    }

    // Post-mortem activities
    private void postProcess()
    {
      Enumeration enumeration = statusList().elements();
      while (enumeration.hasMoreElements())
      {
        ThreadStatus status = (ThreadStatus)enumeration.nextElement();
        status.summarizeAllTimers();
      }
    }

    // Reporting Level Manipulators
    private long printResults(long id)
    {
      // Finish processing this thread status
      postProcess();

      // Print out a nice timeline summary
      long totalTime = 0;
      if (_debug)
      {
        long prevEnd = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("-- Transaction "+id+"  {"+wfid()+"} ----------\n");

        Enumeration e = statusList().elements();
        while (e.hasMoreElements())
        {
          ThreadStatus status = (ThreadStatus)e.nextElement();
          // Offsets are relative to the first status's start. The first entry's gap equals its own
          // start offset, normally 0.
          long start = status.startTime()-offsetTime();
          long end   = status.endTime()-offsetTime();
          long duration = end-start;
          long gap = start-prevEnd;
          prevEnd = end;

          sb.append("  "+start+"  ["+status.name()+"] started; gap="+gap+"ms.\n");
          sb.append("  "+end+"  ["+status.name()+"] finished; duration="+duration+"ms.\n");
          sb.append(status.intervalReport() + "\n");
        }
        // The total is the end of the last status in list order, not the latest end among all
        // statuses.
        totalTime = prevEnd;
        long totalSecs = totalTime/1000;
        long totalMinutes = 0;
        sb.append("Overall start: " + overallStartTime() + "\n");
        sb.append("Overall end:   " + overallEndTime() + "\n");
        sb.append("Total time:    " + totalSecs + " sec\n");
        // For example, 4,000 seconds prints 66 min. Hours appear only from 3,600 seconds.
        if (totalSecs >= 60)
        {
          totalMinutes = totalSecs / 60;
          sb.append("               (" + totalMinutes + " min)");
          if (totalMinutes >= 60)
          {
            long totalHours = totalMinutes / 60;
            sb.append(" (" + totalHours + " hours)");
          }
          sb.append("\n");
        }
        logFile_.println(sb.toString());
      }
      return totalTime;
    }

    /////////////////////////////////////////////////////////////////////////
    // Built-In Method Overrides
    /////////////////////////////////////////////////////////////////////////
    /**
     * Answer a convenient (if lengthy) printstring.
     */
    public String toString()
    {
      String result
        = "<Timeline>" + statusList();
      return result;
    }
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // The checked exception is turned into an Error so this call can sit inside the synchronized
      // expression in getInstance.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class documentMonitorClass;
}
