/*
 * Single-method contract that takes the last log time as a long and returns a long time, shaped
 * like MBeanStatsSampler.
 */
package com.gallerel.management.logging.collector;

public interface StatsLogger
{
    public long logStatistics (long last_time_logged);
}
