/*
 * Registry of StatisticsProvider objects, found among the ORB's initial references under
 * MANAGEMENT_STATISTICS_COLLECTOR.
 */
package com.gallerel.management.logging;

import java.util.Collection;

public interface ManagementStatisticsCollector 
{
    public static final String MANAGEMENT_STATISTICS_COLLECTOR = "IT_ManagementStatisticsCollector";
    
    public void registerStatisticsProvider(StatisticsProvider prober);
    public void unregisterStatisticsProvider(StatisticsProvider prober);
    public Collection getStatisticsProviders();
}
