/*
 * Summary of long samples: count, extremes and integer average.
 */
package com.gallerel.management.logging.mbean_monitoring;

public interface MBeanMonitoringStats
{
    long getSampleCount();
    long getMax();
    long getMin();
    long getAverage();
    void addStatistic(long sample);
}
