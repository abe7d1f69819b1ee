/*
 * Accumulates long samples in place, keeping the count, extremes and a running sum for the
 * average.
 */
package com.gallerel.management.logging.mbean_monitoring;

public class MBeanMonitoringStatsImpl implements MBeanMonitoringStats
{
    private long m_sampleCount;
    private long m_max;
    private long m_min;
    private long m_cumulative;
    
    // ============= Methods implementing MBeanMonitoringStats =================== 
    
    public long getSampleCount()
    {
        return m_sampleCount;
    }
    public long getMax()
    {
        return m_max;
    }
    public long getMin()
    {
        return m_min;
    }
    public long getAverage()
    {
        // Integer division truncates: samples 3 and 4 give 7/2 = 3.
        if (m_sampleCount == 0)
            return 0;
        else
            return (m_cumulative / m_sampleCount);
    }
    public void addStatistic(long value)
    {
        m_sampleCount++;
        m_cumulative += value;
        if (value > m_max)
            m_max = value;
        if (value < m_min)
            m_min = value;
        // m_min starts at 0, so the first sample must overwrite it; otherwise, for example,
        // samples 5 and 9 would report min 0.
        if (m_sampleCount == 1)
            m_min = value;
    }
}
