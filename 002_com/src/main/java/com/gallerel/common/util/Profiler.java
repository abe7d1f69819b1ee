/*
 * Records elapsed wall-clock time and the change in free heap between paired startTrace and
 * stopTrace calls, keyed by function name and context, and writes a sorted report. startTrace
 * stores a start value under function+context. stopTrace removes it, stores the difference under
 * "function(context)" and adds it to a running total "function()" and a call count
 * "function(number-of-invocations)". flush appends the report for all data so far to the file
 * given at construction, and toStream writes the same report to any stream. Nothing is reset after
 * reporting.
 */
package com.gallerel.common.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Set;

public class Profiler
{

    public Profiler(String fname, boolean traceTime, boolean traceMemory)
    {
        pendingTimes = new Hashtable();
        cumulativeTimes = new Hashtable();
        pendingMemories = new Hashtable();
        cumulativeMemories = new Hashtable();
        runtime = Runtime.getRuntime();
        header = null;
        this.fname = fname;
        this.traceTime = traceTime;
        this.traceMemory = traceMemory;
    }

    /**
     * A second start under the same key before its stop replaces the first start value.
     */
    public void startTrace(String function, String context)
    {
        if(traceTime)
        {
            Long startTime = new Long(System.currentTimeMillis());
            pendingTimes.put((new StringBuffer()).append(function).append(context).toString(), startTime);
        }
        if(traceMemory)
        {
            Long pendingMemory = new Long(runtime.freeMemory());
            pendingMemories.put((new StringBuffer()).append(function).append(context).toString(), pendingMemory);
        }
    }

    public void setHeader(String header)
    {
        this.header = header;
    }

    /**
     * Requires an earlier startTrace with the same function, context and trace flags. The pending
     * entry is removed here, so each start serves exactly one stop.
     */
    public void stopTrace(String function, String context)
    {
        if(traceTime)
        {
            Long endTime = new Long(System.currentTimeMillis());
            Long startTime = (Long)pendingTimes.remove((new StringBuffer()).append(function).append(context).toString());
            // Example: a start at 1000 ms and a stop at 1250 ms for ("load","x") stores
            // load(x)=250. If load() was 400 with a count of 2, they become 650 and 3.
            Long elapsedTime = new Long(endTime.longValue() - startTime.longValue());
            // A null context skips the per-context entry but still adds to the function's total
            // and invocation count.
            if(context != null)
                cumulativeTimes.put((new StringBuffer()).append(function).append("(").append(context).append(")").toString(), elapsedTime);
            Long totalTime = (Long)cumulativeTimes.get((new StringBuffer()).append(function).append("()").toString());
            Long invocations = (Long)cumulativeTimes.get((new StringBuffer()).append(function).append("(number-of-invocations)").toString());
            if(totalTime == null)
            {
                cumulativeTimes.put((new StringBuffer()).append(function).append("()").toString(), elapsedTime);
                cumulativeTimes.put((new StringBuffer()).append(function).append("(number-of-invocations)").toString(), new Long(1L));
            } else
            {
                cumulativeTimes.put((new StringBuffer()).append(function).append("()").toString(), new Long(elapsedTime.longValue() + totalTime.longValue()));
                cumulativeTimes.put((new StringBuffer()).append(function).append("(number-of-invocations)").toString(), new Long(invocations.longValue() + 1L));
            }
        }
        if(traceMemory)
        {
            Long endMemory = new Long(runtime.freeMemory());
            Long pendingMemory = (Long)pendingMemories.remove((new StringBuffer()).append(function).append(context).toString());
            // This is free memory at stop minus free memory at start. Allocation during the call
            // gives a negative value, and a collection in between can make it positive.
            Long elapsedMemory = new Long(endMemory.longValue() - pendingMemory.longValue());
            if(context != null)
                cumulativeMemories.put((new StringBuffer()).append(function).append("(").append(context).append(")").toString(), elapsedMemory);
            Long totalMemory = (Long)cumulativeMemories.get((new StringBuffer()).append(function).append("()").toString());
            Long invocations = (Long)cumulativeMemories.get((new StringBuffer()).append(function).append("(number-of-invocations)").toString());
            if(totalMemory == null)
            {
                cumulativeMemories.put((new StringBuffer()).append(function).append("()").toString(), elapsedMemory);
                cumulativeMemories.put((new StringBuffer()).append(function).append("(number-of-invocations)").toString(), new Long(1L));
            } else
            {
                cumulativeMemories.put((new StringBuffer()).append(function).append("()").toString(), new Long(elapsedMemory.longValue() + totalMemory.longValue()));
                cumulativeMemories.put((new StringBuffer()).append(function).append("(number-of-invocations)").toString(), new Long(invocations.longValue() + 1L));
            }
        }
    }

    /**
     * Opens the file in append mode, so each flush adds a full report after earlier ones rather
     * than replacing them.
     */
    public void flush()
    {
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(fname, true);
            toStream(fos);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(fos != null)
                    fos.close();
            }
            catch(IOException e) { }
        }
    }

    public void toStream(OutputStream outputstream)
    {
        try
        {
            // The header is written verbatim in the platform default charset, with no newline
            // added.
            if(header != null)
                outputstream.write(header.getBytes());
            if(traceTime)
            {
                Long overallTime = null;
                outputstream.write("\nTotal time in milli-seconds spent in function(context)\n\n".getBytes());
                Set cumTimes = cumulativeTimes.keySet();
                if(cumTimes != null)
                {
                    Object cumTimesArray[] = cumTimes.toArray();
                    // Sorting puts "f()" before "f(number-of-invocations)" because ')' sorts below
                    // letters and digits. overallTime therefore holds f's total when f's count
                    // line is printed, and per-context keys print as their own lines.
                    Arrays.sort(cumTimesArray);
                    for(int i = 0; i < cumTimesArray.length; i++)
                    {
                        String key = (String)cumTimesArray[i];
                        Long value = (Long)cumulativeTimes.get(key);
                        if(key.endsWith("()"))
                            overallTime = value;
                        else
                        if(key.endsWith("(number-of-invocations)"))
                        {
                            // Example: key "load(number-of-invocations)" with value 3 and total
                            // 650 prints "load(number-of-invocations=3) took 650 ms".
                            String temp = (new StringBuffer()).append(key.substring(0, key.length() - 1)).append("=").append(value).append(")").append(" took ").append(overallTime).append(" ms\n").toString();
                            outputstream.write(temp.getBytes());
                        } else
                        {
                            String temp = (new StringBuffer()).append(key).append(" took ").append(value).append(" ms\n").toString();
                            outputstream.write(temp.getBytes());
                        }
                    }

                }
            }
            if(traceMemory)
            {
                Long overallMemory = null;
                outputstream.write("\n\nTotal memory in bytes spent in function(context)\n\n".getBytes());
                Set cumMemory = cumulativeMemories.keySet();
                if(cumMemory != null)
                {
                    Object cumMemoryArray[] = cumMemory.toArray();
                    Arrays.sort(cumMemoryArray);
                    for(int i = 0; i < cumMemoryArray.length; i++)
                    {
                        String key = (String)cumMemoryArray[i];
                        Long value = (Long)cumulativeMemories.get(key);
                        if(key.endsWith("()"))
                            overallMemory = value;
                        else
                        if(key.endsWith("(number-of-invocations)"))
                        {
                            String temp = (new StringBuffer()).append(key.substring(0, key.length() - 1)).append("=").append(value).append(")").append(" took ").append(overallMemory).append(" bytes\n").toString();
                            outputstream.write(temp.getBytes());
                        } else
                        {
                            String temp = (new StringBuffer()).append(key).append(" took ").append(value).append(" bytes\n").toString();
                            outputstream.write(temp.getBytes());
                        }
                    }

                }
            }
            outputstream.flush();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The pending tables hold start values awaiting their stop. The cumulative tables hold each
     * context's last value plus per-function totals and counts, all as Long.
     */
    private Hashtable pendingTimes;
    private Hashtable cumulativeTimes;
    private Hashtable pendingMemories;
    private Hashtable cumulativeMemories;
    private Runtime runtime;
    private boolean traceTime;
    private boolean traceMemory;
    private String header;
    private String fname;
}
