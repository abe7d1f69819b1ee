/*
 * Supplies samples for one MBean attribute, named by object name, attribute and alias.
 */
package com.gallerel.management.logging.mbean_monitoring;

public interface MBeanStatisticsProvider
{
    String getObjectName();
    String getAttributeName();
    String getAlias();
    MBeanMonitoringStats getStatistics();
    void addStatistic(long value);
    void queryMBean();
}
