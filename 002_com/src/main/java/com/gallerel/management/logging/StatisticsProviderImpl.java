package com.gallerel.management.logging;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;

/**
 * This class is a parent class that contains a collector and a map of statistics.
 * It gathers this information on statistics for an operation on the server.
 * By which it extends the StatisticsProvider, and the LocalObject.
 */
public abstract class StatisticsProviderImpl extends LocalObject implements StatisticsProvider
{
    private final ManagementStatisticsCollector m_managementStatsCollector;
    private Map m_statistics = new HashMap();

    public StatisticsProviderImpl(ManagementStatisticsCollector collector)
    {
        m_managementStatsCollector = collector;
    }

    /**
     * @return map of all of the management statics gathered since the last call;
     * the statistics are reset afterwards
     */

    public synchronized Map getStatistics()
    {
        // Hands over the live map and starts a new one, so each call returns only data since the
        // previous call. Callers own the returned map.
        Map stats = getStatisticsMap();
        setStatisticsMap(new HashMap());
        return stats;
    }

    /*
     * return the statistics of the given operation, creating them on first use
     */
    protected synchronized ResponseTimeManagementStats getStatistic(String operationName)
    {
        // Synchronized with getStatistics, so an entry is never created in a map that has just
        // been handed over; updates to the returned stats object still happen outside the lock.
        if (!getStatisticsMap().containsKey(operationName))
        {
            getStatisticsMap().put(operationName, new StatisticsImpl());
        }
        return (ResponseTimeManagementStats) getStatisticsMap().get(operationName);
    }

    protected Map getStatisticsMap()
    {
        return m_statistics ;
    }

    protected void setStatisticsMap(Map statistics)
    {
        m_statistics = statistics;
    }

    protected ManagementStatisticsCollector getManagementStatsCollector()
    {
        return m_managementStatsCollector;
    }

}
