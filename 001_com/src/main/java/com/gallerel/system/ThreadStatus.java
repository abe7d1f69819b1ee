package com.gallerel.system;

import armapi.ARMApplication;
import armapi.ARMTranCorrelator;
import armapi.ARMTransactionInstance;

import com.gallerel.common.util.Debug;
import com.gallerel.util.LogFile;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

/**
 * Holds the per-thread timing state for one named unit of work: a tree of wait timers, a CSV trace
 * of their start and end, and an optional ARM transaction.
 */
public class ThreadStatus {

  public static final boolean _debug =
    Debug.getSysDebugValue("com.gallerel.system.performance");

  private static final char DELIM = ',';

  /**
   * Shared by every instance, so all threads append rows to the same CSV file.
   */
  private static LogFile logFile_ = null;

  private String name_ = "";
  private String wfid_ = "";
  private String statement_ = "created";
  private long   startTime_ = System.currentTimeMillis();
  private long   endTime_;
  private long   totalTime_;
  /**
   * Moves on each update and at stopMeasurements; starts equal to startTime_.
   */
  private long   timestamp_;
  private boolean isFirst_ = false;
  private boolean isLast_ = false;

  /**
   * Timers opened while no other timer was open; the roots of every report.
   */
  private Vector topLevel_ = new Vector();
  /**
   * Timers still running, innermost on top; a new timer nests under whatever is on top.
   */
  private Stack  open_ = new Stack();

  private ARMApplication       armApp_ = null;
  private ARMTransactionInstance armTrans_ = null;

  static {
    logFile_ = new LogFile("xdiPerformance.csv", true);
  }

  protected ThreadStatus(String name) {
    timestamp_ = startTime_;
    name(name);
  }

  protected String name() {
    return name_;
  }

  protected String wfid() {
    return wfid_;
  }

  protected String statement() {
    return statement_;
  }

  protected boolean isFirst() {
    return isFirst_;
  }

  protected boolean isLast() {
    return isLast_;
  }

  protected long startTime() {
    return startTime_;
  }

  protected long endTime() {
    return endTime_;
  }

  protected long totalTime() {
    return totalTime_;
  }

  protected Vector topLevel() {
    return topLevel_;
  }

  protected Stack open() {
    return open_;
  }

  protected ARMApplication armApp() {
    return armApp_;
  }

  protected ARMTransactionInstance armTrans() {
    return armTrans_;
  }

  protected void name(String val) {
    name_ = val;
  }

  protected void wfid(String val) {
    wfid_ = val;
  }

  protected void isFirst(boolean val) {
    isFirst_ = val;
  }

  protected void isLast(boolean val) {
    isLast_ = val;
  }

  protected void armApp(ARMApplication val) {
    armApp_ = val;
  }

  protected void armTrans(ARMTransactionInstance val) {
    armTrans_ = val;
  }

  /**
   * Records the latest statement and moves the timestamp; the previous timestamp is read but not
   * kept.
   */
  protected void update(String msg) {
    statement_ = msg;
    long prevTimestamp = timestamp_;
    timestamp_ = System.currentTimeMillis();
  }

  /**
   * A status with an empty wfid is to be skipped; wfid starts empty, so this holds until a wfid is
   * set.
   */
  public boolean shouldIgnore() {
    boolean result = wfid().equals("");
    return result;
  }

  /**
   * totalTime is end minus construction time in milliseconds, e.g. start 1000 and stop 1450 gives
   * 450.
   */
  protected void stopMeasurements() {
    timestamp_ = System.currentTimeMillis();
    endTime_ = timestamp_;
    totalTime_ = (endTime_ - startTime_);
  }

  public String toString() {
    String result = "['"+name()+"': "+wfid()+"]";
    return result;
  }

  /**
   * Opens a nested timer; the CSV row names the enclosing timer, or this status when nothing is
   * open, as the parent. Every call must be matched by one stopWait, or later timers nest under
   * the wrong parent.
   */
  protected void startWait(String key, boolean ignoreZero) {
    Timer timer = new Timer(key);
    timer.ignoreZero(ignoreZero);
    if (open().empty()) {
      topLevel().addElement(timer);
      log(name(), key, "Start");
    }
    else {
      Timer parent = (Timer)open().peek();
      parent.setChild(timer);
      log(parent.name(), key, "Start");
    }
    open().push(timer);
    timer.start();
  }

  /**
   * Closes the innermost open timer; a call with nothing open does nothing. The parent is looked
   * up after the pop, so it is the timer that enclosed the stopped one.
   */
  protected void stopWait() {
    if (open().empty()) {
      return;
    }
    Timer timer = (Timer)open().pop();
    if (timer != null) {
      timer.stop();
      String parentName = name();
      if (!open().empty()) {
	Timer parent = (Timer)open().peek();
	parentName = parent.name();
      }
      log(parentName, timer.name(), "End");
    }
  }

  /**
   * Returns null, not an empty string, when no timer was ever opened.
   */
  protected String waitReport() {
    String result = null;
    if (topLevel().isEmpty()) {
      return result;
    }
    StringBuffer sb = new StringBuffer();
    sb.append("Waited");
    Enumeration en = topLevel().elements();
    while (en.hasMoreElements()) {
      Timer timer = (Timer)en.nextElement();
      sb.append(" for "+timer.report()+";");
    }
    result = sb.toString();
    return result;
  }

  /**
   * Must run once, after all timers are stopped: each run adds another "unaccounted" child to
   * every timer with relevant children.
   */
  protected void summarizeAllTimers() {
    Enumeration enumeration = topLevel().elements();
    while (enumeration.hasMoreElements()) {
      Timer timer = (Timer)enumeration.nextElement();
      timer.summarizeAllChildren();
    }
  }

  /**
   * Each report line is indented eight spaces and ends with a newline; nested levels carry their
   * own "+ " prefixes.
   */
  protected String intervalReport() {
    StringBuffer sb = new StringBuffer();
    Enumeration enumeration = topLevel().elements();
    while (enumeration.hasMoreElements()) {
      Timer timer = (Timer)enumeration.nextElement();
      Vector allReports = timer.reports();
      Enumeration e = allReports.elements();
      while (e.hasMoreElements()) {
	sb.append("        "+e.nextElement()+'\n');
      }
    }
    return sb.toString();
  }

  protected ThreadStatus log(String label, String status) {
    log("", label, status, "");
    return this;
  }

  protected ThreadStatus log(String parent, String label, String status) {
    log(parent, label, status, "");
    return this;
  }

  /**
   * Writes one CSV row: thread hash, this object's hash, label, parent, current millis, status,
   * comment. Values holding a comma shift the columns.
   */
  protected ThreadStatus log(String parent, String label, String status,
			     String comment) {
    String threadName = String.valueOf(Thread.currentThread().hashCode());
    StringBuffer sb = new StringBuffer();
    sb.append(threadName);
    sb.append(DELIM);
    sb.append(hashCode());
    sb.append(DELIM);
    sb.append(label);
    sb.append(DELIM);
    sb.append(parent);
    sb.append(DELIM);
    sb.append(System.currentTimeMillis());
    sb.append(DELIM);
    sb.append(status);
    sb.append(DELIM);
    sb.append(comment);
    logFile_.println(sb.toString());
    return this;
  }

  protected void armStart() {
    armStart(null);
  }

  /**
   * The argument must be an ARMTranCorrelator or null; any other type fails the cast. Null starts
   * an uncorrelated transaction.
   */
  protected void armStart(Object object) {

    ARMTranCorrelator correlator = (ARMTranCorrelator) object;

    armApp(new ARMApplication("XDI"));
    armTrans(armApp().createTransaction(name())
      .createTransactionInstance());

    if (correlator == null) armTrans().startTranWithCorrelator();
    else					   armTrans().startTranWithCorrelator( correlator );
  }

  /**
   * Requires an earlier armStart; otherwise armTrans is null.
   */
  protected void armStop() {
    armTrans().stopTranInstance(0);
  }

  protected ARMTranCorrelator getARMCorrelator() {
    return armTrans().getCorrelator();
  }

  /**
   * protected class Timer
   *
   * Represents a timer with inheritable methods.
   *
   */
  protected class Timer {

    protected static final String STD_PREFIX = "+ ";

    /**
     * One node of the wait tree; it may be started and stopped several times, adding each interval
     * to sum_.
     */
    private String  name_ = "undefined";
    private boolean ignoreZero_ = false;
    private long    sum_ = 0;
    private long    startTime_ = 0;
    private int     intervals_ = 0;
    private String  reportPrefix_ = "";
    private Vector  children_ = new Vector();
    /**
     * -1 means not yet computed, and report then omits the percentage.
     */
    private int     percentage_ = -1;

    /**
     * protected Timer
     *
     * Constructor. Takes the descriptive name.
     */
    Timer(String name) {
      name_ = name;
    }

    protected String name() {
      return name_;
    }

    protected boolean ignoreZero() {
      return ignoreZero_;
    }

    protected long sum() {
      return sum_;
    }

    protected Vector children() {
      return children_;
    }

    protected String reportPrefix() {
      return reportPrefix_;
    }

    protected int percentage() {
      return percentage_;
    }

    protected Timer ignoreZero(boolean val) {
      ignoreZero_ = val;
      return this;
    }

    protected Timer reportPrefix(String val) {
      reportPrefix_ = val;
      return this;
    }

    /**
     * protected void start
     *
     * Start timing a section of code by setting the start time
     * to the current system time.
     */
    protected void start() {
      startTime_ = System.currentTimeMillis();
    }

    /**
     * protected void stop
     *
     * End of section of code. Update sum of all times, set the
     * start time to zero and increase the number of intervals.
     */
    protected void stop() {
      long stopTime = System.currentTimeMillis();
      // Assumes start was called since the last stop; with startTime_ at 0 the whole epoch time
      // would be added.
      sum_ += (stopTime - startTime_);
      startTime_ = 0;
      intervals_++;
    }

    /**
     * protected void setPercentage
     *
     * Compute what percentage of the parent total time is the
     * sum of total time spent in this section of code.
     *
     * @param parentTotal - total time recorded for the parent
     */
    protected void setPercentage(long parentTotal) {
      if (parentTotal > 0) {
        // Integer percentage, truncated: 333ms of 1000ms gives 33. Zero or negative parent totals
        // give 0 instead of dividing by zero.
        percentage_ = (int)((100 * sum())/parentTotal);
      }
      else {
        percentage_ = 0;
      }
    }

    /**
     * protected void setChild
     *
     * Add a nested timer.
     *
     * @param child - the nested Timer that is being added
     */
    protected void setChild(Timer child) {
      children().addElement(child);
      // Each nesting level adds one "+ " to the prefix, so a grandchild reports with "+ + ".
      child.reportPrefix(STD_PREFIX+reportPrefix());
    }

    /**
     * protected void summarizeAllChildren
     *
     * Adds up values for the nested (children) timers (if any),
     * recursively all the way down.
     */
    protected void summarizeAllChildren() {
      handleChildren();
      Enumeration enumeration = children().elements();
      while (enumeration.hasMoreElements()) {
        Timer timer = (Timer)enumeration.nextElement();
        timer.summarizeAllChildren();
      }
    }

    /**
     * protected void handleChildren
     *
     * Adds up values for the nested (children) timers (if any),
     * and creates a timer that stores the difference between the
     * sum of all of the children's total time and the parent total
     * time.
     */
    protected void handleChildren() {
      if (children().isEmpty()) {
	return;
      }
      long totalChildrenTime = 0;
      Timer child = null;
      boolean hasRelevantChildren = false;
      Enumeration e = children().elements();
      while (e.hasMoreElements()) {
	child = (Timer)e.nextElement();
	// Percentages are against this timer's own sum, so children of one parent can be compared
	// directly.
	child.setPercentage(sum());
	totalChildrenTime += child.sum();
	if (!child.irrelevant()) {
	  hasRelevantChildren = true;
	}
      }
      // Time the parent spent outside all its children; e.g. parent 1000ms with children 300ms and
      // 500ms leaves 200ms.
      long gap = sum() - totalChildrenTime;
      // The gap timer is added only when at least one child is relevant, and it borrows the last
      // child's prefix so it prints at the children's level.
      if (hasRelevantChildren) {
	Timer unaccounted = new Timer("unaccounted");
        unaccounted.setValues(1, gap, child.reportPrefix()).setPercentage(sum());
	children().addElement(unaccounted);
      }
    }

    /**
     * A timer is irrelevant only when it recorded no time and was asked to ignore zero; reports
     * then drop it along with its whole subtree.
     */
    protected boolean irrelevant() {
      boolean result = ((sum() == 0) && ignoreZero());
      return result;
    }

    /**
     * protected String report
     *
     * Composes the report out of descriptive name, sum (total time),
     * and percentage.
     *
     * @return report for this Timer
     */
    protected String report() {
      StringBuffer	buffer = new StringBuffer();
      buffer.append(reportPrefix()).append("'").append(name()).append("' ");
      // The count is printed only when it is not exactly one interval.
      if (intervals_ != 1) {
        buffer.append(intervals_).append(" times,");
      }
      buffer.append(" total ").append(sum_).append("ms");
      if (percentage() >= 0) {
        buffer.append(" (").append(percentage()).append("%)");
      }
      if (irrelevant()) {
	buffer.append(" [remove]");
      }
      return buffer.toString();
    }

    /**
     * protected Vector reports
     *
     * Collects all reports, including those produced by all
     * children and their children.
     *
     * @return summary for all Timers
     */
    protected Vector reports() {
      Vector result = new Vector();
      if (irrelevant()) {
	return result;
      }
      result.addElement(report());
      Enumeration e = children().elements();
      while (e.hasMoreElements()) {
	Timer child = (Timer)e.nextElement();
	result.addAll(child.reports());
      }
      return result;
    }

    /**
     * private Timer setValues
     *
     * Set the summary values for a total time timer.
     *
     * @param count - number of intervals represented by the timer
     * @param sum - total time recorded by the timer
     * @param prefix - report prefix
     */
    private Timer setValues(int count, long sum, String prefix) {
      intervals_ = count;
      sum_ = sum;
      reportPrefix(prefix);
      return this;
    }

  }

}
