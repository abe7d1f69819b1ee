/*
 * Samples every MBeanStatisticsProvider the collector holds by calling queryMBean on each in turn,
 * and returns the clock reading taken before the first query.
 */
package com.gallerel.management.logging.collector;

import com.gallerel.management.logging.ManagementStatisticsCollector;
import com.gallerel.management.logging.mbean_monitoring.MBeanStatisticsProvider;

import java.util.Collection;
import java.util.Iterator;

public class MBeanStatsSamplerImpl implements MBeanStatsSampler
{
    private ManagementStatisticsCollector m_managementStatisticsCollector;

    public MBeanStatsSamplerImpl(ManagementStatisticsCollector managementStatisticsCollector) {
        m_managementStatisticsCollector = managementStatisticsCollector;
    }

    public long sampleStatistics (long last_time_sampled)
    {
        // Read before the queries, so MBeanSamplerTask measures its next wait from this earlier
        // time and wakes later than its grid slot by however long the queries took.
        final long current_time = System.currentTimeMillis ();

        Collection mbeans = m_managementStatisticsCollector.getMBeanStatisticsProviders();
        for (Iterator i = mbeans.iterator(); i.hasNext();) {
            MBeanStatisticsProvider msp = (MBeanStatisticsProvider) i.next();
            sampleStatistics(msp);
        }

        return current_time;
    }

    public void sampleStatistics(MBeanStatisticsProvider mbsp)
    {
        mbsp.queryMBean();
    }
}
