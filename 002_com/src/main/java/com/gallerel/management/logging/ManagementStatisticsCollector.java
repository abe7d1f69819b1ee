package com.gallerel.management.logging;

import com.gallerel.management.logging.mbean_monitoring.MBeanStatisticsProvider;

import java.util.Collection;

/**
 * This is a management staticstics collector interface. It registers a 
 * statics provider, unregisters a statics provider and deals with statictics
 * providers. [it register and removes it]
 */
public interface ManagementStatisticsCollector
{
    /**
     * Initial reference name used with resolve_initial_references to find the collector on the
     * ORB.
     */
    public static final String MANAGEMENT_STATISTICS_COLLECTOR = "IT_ManagementStatisticsCollector";

    /**
     * Register a stats provider.
     */
    public void registerStatisticsProvider(StatisticsProvider provider);

    /**
     * Unregister a stats provider.
     */
    public void unregisterStatisticsProvider(StatisticsProvider provider);

    /**
     * Register an MBean stats provider.
     */
    public void registerMBeanStatisticsProvider(MBeanStatisticsProvider provider);

    /**
     * Unregister an MBean stats provider.
     */
    public void unregisterMBeanStatisticsProvider(MBeanStatisticsProvider provider);

    /**
     * Return a list of currently registered statistics providers
     */
    public Collection getStatisticsProviders();

    /**
     * Return a list of currently registered MBean statistics providers
     */
    public Collection getMBeanStatisticsProviders();

}
