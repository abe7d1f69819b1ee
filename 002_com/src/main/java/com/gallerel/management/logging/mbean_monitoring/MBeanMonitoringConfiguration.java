package com.gallerel.management.logging.mbean_monitoring;

/**
 * The interface for the per ORB instance configuration of the 
 * Management MBean Monitoring 
 *
 */

public interface MBeanMonitoringConfiguration {
    /**
     * Get the MBean Monitoring Plugin's "workqueue" configuration entry
     * setting.
     */

    public boolean getMonitoringWorkQ();

    /**
     * Creates all MBeanStatisticsProviders for the per ORB instance,
     * registering them with the ManagementStatisticsCollector.  Called
     * if and only if MBeanMonitoring has been enabled by configuration.
     */

    public void createAllMBeanProviders();
}
