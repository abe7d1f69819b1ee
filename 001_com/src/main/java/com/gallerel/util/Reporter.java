package com.gallerel.util;

/**
 * A daemon thread that writes a Reportable's report to a log file once a minute, or at once when
 * interrupted. With shouldCreateReport(true) it first asks the Reportable to build the report.
 */
public class Reporter extends Thread
{
    /** Something a Reporter reports on. */
    public interface Reportable
    {
        public void createReport();

        public String getReport();
    }

    /**
     * One minute in milliseconds.
     */
    static final long INTERVAL = 60000;

    private final LogFile log_;
    private final boolean debug_;
    private final Reportable reportable_;
    /**
     * Not volatile: call shouldCreateReport before start so the reporter thread is sure to see the
     * value.
     */
    private boolean createReport_ = false;

    public Reporter(String name, String logFileName, boolean debug, Reportable reportable)
    {
        super(name + " Reporter");
        log_ = new LogFile(logFileName, false);
        debug_ = debug;
        reportable_ = reportable;
        setDaemon(true);
    }

    public Reporter shouldCreateReport(boolean value)
    {
        createReport_ = value;
        return this;
    }

    public void run()
    {
        // Runs until the JVM exits; as a daemon thread it does not keep the JVM alive.
        while (true) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                // a report is asked for now
            }
            // An interrupt falls through to here, so a report is written at once and the next one
            // a full minute later.
            if (createReport_)
                reportable_.createReport();
            String report = reportable_.getReport();
            log_.println(new java.util.Date() + " " + getName() + ": " + report);
            if (debug_)
                System.out.println(report);
        }
    }
}
