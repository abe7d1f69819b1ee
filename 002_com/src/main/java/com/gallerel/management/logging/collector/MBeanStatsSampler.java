package com.gallerel.management.logging.collector;

/**
 * Implementations sample every registered statistics provider and report when they did it.
 */
public interface MBeanStatsSampler
{
    /**
     * This method will sample statistics for all MBeanStatisticsProvider's.
     *
     * @param last_time_sampled The time when samples were last collected
     * @return The time when samples were collected
     */
    public long sampleStatistics (long last_time_sampled);
}
