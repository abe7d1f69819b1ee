package com.gallerel.services.persistence.util;

/**
 * StopWatch measures elapsed wall-clock time between start and stop.
 */
public class StopWatch
{
    // === PRIVATE INSTANCE VARIABLES

    // the clock start mark
    private long startTime = 0;
    /**
     * Running total across start/stop pairs, but start() clears it, so it only builds up when
     * stop() is called more than once.
     */
    private long elapsed = 0;
    private long stopTime = 0;

    public StopWatch()
    {
        reset();
    }

    private void reset()
    {
        startTime = 0;
        stopTime = 0;
        elapsed = 0;
    }

    /**
     * start
     * 
     * sets the start time for the stop watch
     */
    public long start()
    {
        startTime = System.currentTimeMillis();
        stopTime = 0;
        elapsed = 0;
        return startTime;

    }

    public long stop()
    {
        stopTime = System.currentTimeMillis();
        // Calling stop() without start() adds the current time measured from zero.
        elapsed += (stopTime - startTime);
        return stopTime;
    }

    public long getElapsed()
    {
        return elapsed;
    }
    
    public long getStopTime()
    {
        return stopTime;
    }
    
    public long getStartTime()
    {
        return startTime;
    }

    public double getElapsedSeconds()
    {
        // Milliseconds to seconds; for example 1500 gives 1.5.
        return (double) elapsed / (double) 1000;
    }
}
