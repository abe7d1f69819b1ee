package com.gallerel.management.logging;

/**
 * This is the statistics collector class that implements the response time
 * statistics. It gathers information about the servers invoked operations
 * providing data like requests, and response time.
 */
public class StatisticsImpl implements ResponseTimeManagementStats
{
    private long m_cumulativeResponseTime;
    private long m_requestCount;
    /**
     * Sentinels: until the first addResponseTime, max reads Long.MIN_VALUE and min reads
     * Long.MAX_VALUE.
     */
    private long m_maxResponseTime = Long.MIN_VALUE;
    private long m_minResponseTime = Long.MAX_VALUE;

    /**
     * Return the number of request for a given rpc
     */
    public long getRequestCount()
    {
        return m_requestCount;
    }

    /**
     * Return the average time to service the request for a given rpc
     */
    public long getResponseTime()
    {
        // Integer division truncates, e.g. times 3 and 4 give 3; zero requests give 0.
        return (m_requestCount == 0) ? 0 : m_cumulativeResponseTime / m_requestCount;
    }

    /**
     * Return the max time to service the request for a given rpc
     */
    public long getMaxResponseTime()
    {
        return m_maxResponseTime;
    }

    /**
     * Return the min time to service the request for a given rpc
     */
    public long getMinResponseTime()
    {
        return m_minResponseTime;
    }

    /**
     * Add the response time for a given invocation
     * @param timeTakenInMillis
     */
    public synchronized void addResponseTime(long timeTakenInMillis)
    {
        // Synchronized so concurrent calls on one instance do not lose counts.
        m_requestCount++;
        m_cumulativeResponseTime += timeTakenInMillis;
        if (timeTakenInMillis < m_minResponseTime)
        {
            m_minResponseTime = timeTakenInMillis;
        }
        if (timeTakenInMillis > m_maxResponseTime)
        {
            m_maxResponseTime = timeTakenInMillis;
        }
    }

}
