/*
 * Samples JVM heap usage and keeps the latest free-memory figure and report text for a background
 * reporter. The single instance is created lazily, and creating it also starts a Reporter named
 * "MEM" that writes to xdiMemUsage.log. checkUsage refreshes the cached values, and the limit
 * checks read those cached values rather than sampling again.
 */
package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.util.Reporter;

public class MemoryMonitor implements Reporter.Reportable
{
    public static MemoryMonitor instance_      = null;
    /**
     * Expressed in kilobytes: 10 * 1024 = 10240 KB, which is 10 MB.
     */
    public static final long    MIN_KB_FREE    = 10 * 1024L;

    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.system.MemoryMonitor");

    private Runtime  runtime_    = Runtime.getRuntime();
    
    private Reporter reporter_   = null;

    private long     freeKb_     = 0L;
    private String   lastReport_ = "undefined";

    public static MemoryMonitor
    getInstance() 
    {
        // The reporter is created and started inside the lock, so it starts exactly once, right
        // after construction.
        if(instance_ == null) {
            synchronized(MemoryMonitor.class) {
                if(instance_ == null) {
                    instance_ = new MemoryMonitor();
                    instance_.createReporter();
                }
            }
        }
        return instance_;
    }

    public static void
    create() 
    {
        getInstance();
    }

    public static boolean 
    belowLimit() 
    {
        return getInstance().belowMinLimit();
    }

    private
    MemoryMonitor() 
    {
    }

    protected Runtime 
    runtime() 
    {
        return runtime_;
    }

    public long
    freeKb() 
    {
        return freeKb_;
    }

    public String 
    lastReport()
    {
        return lastReport_;
    }

    protected void
    freeKb(long val)
    {
        freeKb_ = val;
    }

    protected void
    lastReport(java.lang.String val)
    {
        lastReport_ = val;
    }

    /**
     * Uses the figure from the last checkUsage. Before any check, freeKb_ is 0, so this reports
     * below the limit.
     */
    public boolean 
    belowMinLimit() 
    {
        return (freeKb() < MIN_KB_FREE);
    }

    public void
    checkUsage()
    {
        long free  = runtime().freeMemory()/1024L;
        long total = runtime().totalMemory()/1024L;
        // With 51200 KB free of 204800 KB total, p = 5120000 / 204800 = 25.
        int  p     = (int)((100L * free)/total);

        freeKb(free);

        String msg = "[MemoryMonitor: <"+free+" Kb free>, <"+total+" Kb total>, <"+p+"% free>]";

        if(belowMinLimit()) {
            msg = msg + " <CRITICAL>";
        }

        lastReport(msg);
    }

    public void
    createReporter()
    {
        if(reporter_ == null) {
            reporter_ = new Reporter("MEM", "xdiMemUsage.log", _debug, this);
            reporter_.shouldCreateReport(true).start();
        }
    }

    public void
    forceReport()
    {
        if(reporter_ != null) {
            reporter_.interrupt();
        }
    }

    public void
    createReport()
    {
        checkUsage();
    }

    public String
    getReport()
    {
        return lastReport();
    }
}
