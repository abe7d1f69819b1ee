/*
 * Formats collected statistics as space-separated key=value lines and writes them at INFO level
 * through a log4j logger. When appender properties are configured, it reconfigures log4j at
 * construction. Each logStatistics cycle writes a running status line, then one line per operation
 * of every StatisticsProvider, then one line per MBean provider, and returns the cycle's timestamp
 * for the caller to pass back next time. Status and operation lines start with server= or client=,
 * depending on which id is non-empty.
 */
package com.gallerel.management.logging.collector;

import com.gallerel.management.logging.ManagementStatisticsCollector;
import com.gallerel.management.logging.ResponseTimeManagementStats;
import com.gallerel.management.logging.StatisticsProvider;
import com.gallerel.management.logging.mbean_monitoring.MBeanMonitoringStats;
import com.gallerel.management.logging.mbean_monitoring.MBeanStatisticsProvider;
import com.gallerel.management.logging.msgs.LoggerMessages;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.omg.CORBA.INITIALIZE;

public class Log4JLogger implements StatsLogger {
    final private Logger logger = Logger.getLogger(Log4JLogger.class);
    private final ManagementStatisticsCollector managementStatisticsCollector;
    /**
     * 3,600,000 ms in an hour. It is held as a double so the operations-per-hour division is done
     * in floating point.
     */
    static final double MSECS_PER_HOUR = 60 /*minutes*/* 60 /*seconds*/* 1000 /*msec*/;
    private final CollectorConfiguration m_config;

    public Log4JLogger(
            ManagementStatisticsCollector managementStatisticsCollector,
            CollectorConfiguration config) {
        this.managementStatisticsCollector = managementStatisticsCollector;
        // m_config is not yet assigned at this point, so configureLog4J works from its parameter.
        configureLog4J(config);
        this.m_config = config;
    }

    /**
     * The period is measured from the previous call's returned timestamp. For example, last=1000
     * and now=11000 give 10000 ms, which is passed to every provider line. LoggerTask feeds the
     * returned value back as the next lastLogCycleDate.
     */
    public long logStatistics(long lastLogCycleDate) {
        logAliveMessage();
        long thisLogCycleDate = System.currentTimeMillis();
        long msecsInCurrentPeriod = thisLogCycleDate - lastLogCycleDate;
        for (Iterator iter = managementStatisticsCollector.getStatisticsProviders()
                .iterator(); iter.hasNext();) {
            StatisticsProvider provider = (StatisticsProvider) iter.next();
            logStatistics(provider, msecsInCurrentPeriod);
        }

       

        for (Iterator iter = managementStatisticsCollector
                .getMBeanStatisticsProviders().iterator(); iter.hasNext();) {
            MBeanStatisticsProvider provider = (MBeanStatisticsProvider) iter
                    .next();
            logMBeanStatistics(provider, msecsInCurrentPeriod);

        }

        return thisLogCycleDate;
    }

    /**
     * Each map entry must have a String key and a ResponseTimeManagementStats value; any other
     * type throws ClassCastException here.
     */
    public void logStatistics(StatisticsProvider aProvider, long periodLengthInMsecs) {
        for (Iterator iter = aProvider.getStatistics().entrySet().iterator(); iter
                .hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            logStatistic((String) entry.getKey(),
                    (ResponseTimeManagementStats) entry.getValue(), periodLengthInMsecs);
        }
    }

    public void logMBeanStatistics(
            MBeanStatisticsProvider mbeanStatisticsProvider,
            long periodLengthInMsecs) {
        // Unlike operation lines, MBean lines carry no server or client prefix and report their
        // interval as period= rather than int=.
        MBeanMonitoringStats stats = mbeanStatisticsProvider.getStatistics();
        if (getLogger().isInfoEnabled()) {
            StringBuffer lineBuff = new StringBuffer();

            lineBuff.append(' ');
            lineBuff.append(
                    "monitored_object="
                            + mbeanStatisticsProvider.getObjectName());
            lineBuff.append(' ');
            lineBuff
                    .append("object_alias=" + mbeanStatisticsProvider.getAlias());
            lineBuff.append(' ');
            lineBuff.append("count=" + stats.getSampleCount());
            lineBuff.append(' ');
            lineBuff.append("avg=" + stats.getAverage());
            lineBuff.append(' ');
            lineBuff.append("max=" + stats.getMax());
            lineBuff.append(' ');
            lineBuff.append("min=" + stats.getMin());
            lineBuff.append(' ');
            lineBuff.append("period=" + periodLengthInMsecs);
            lineBuff.append(' ');

            getLogger().info(lineBuff.toString());
        }
    }

    protected void logStatistic(String aOperationName, ResponseTimeManagementStats stats,
            long periodLengthInMsecs) {
        // The INFO check skips building the string when the line would not be written.
        if (getLogger().isInfoEnabled()) {
            StringBuffer lineBuff = new StringBuffer();
            lineBuff.append(getIdLineLead());
            lineBuff.append(' ');
            lineBuff.append("[ ");
            lineBuff.append("operation=" + aOperationName);
            lineBuff.append(" ]");
            lineBuff.append(' ');
            lineBuff.append("count=" + stats.getRequestCount());
            lineBuff.append(' ');
            lineBuff.append("avg=" + stats.getResponseTime());
            lineBuff.append(' ');
            lineBuff.append("max=" + stats.getMaxResponseTime());
            lineBuff.append(' ');
            lineBuff.append("min=" + stats.getMinResponseTime());
            lineBuff.append(' ');
            lineBuff.append("int=" + periodLengthInMsecs);
            lineBuff.append(' ');
            // operations per hour, extrapolated from this period
            lineBuff.append("oph="
                    + (long) ((MSECS_PER_HOUR / periodLengthInMsecs) * stats
                            .getRequestCount()));

            getLogger().info(lineBuff.toString());
        }
    }

    /**
     * An empty server id means the configuration is in client mode, because
     * CollectorConfigurationImpl returns "" for whichever id is unset.
     */
    private String getIdLineLead() {
        if (!getServerId().equals("")) {
            return new String("server=" + getServerId());
        } else {
            return new String("client=" + getClientId());
        }

    }

    protected void logStartUpMessage() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info(getIdLineLead() + " status=starting_up");
        }
    }

    protected void logAliveMessage() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info(getIdLineLead() + " status=running");
        }
    }

    protected void logShutdownStartedMessage() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info(getIdLineLead() + " status=shutdown_started");
        }
    }

    protected void logShutdownCompleteMessage() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info(getIdLineLead() + " status=shutdown_complete");
        }
    }

    /**
     * log4j is reconfigured only when appender properties exist, and the properties are applied to
     * this logger's repository. Otherwise the existing log4j setup is left unchanged. A
     * NotConfiguredException becomes INITIALIZE.
     */
    protected void configureLog4J(CollectorConfiguration config) {
        try {
            if (config.areAppenderPropertiesDefined()) {
                Properties p = new Properties();

                p = config.getAppenderProperties();
                org.apache.log4j.PropertyConfigurator propertyConfigurator = new org.apache.log4j.PropertyConfigurator();
                propertyConfigurator.doConfigure(p, getLogger()
                        .getLoggerRepository());
            }// end if appender properties defined
        } catch (NotConfiguredException ncEx) {
            throw new INITIALIZE(
                    LoggerMessages.ERROR_READING_COLLECTOR_LOG_PROPERTIES
                            .getLocalMessage());
        }
    }

    protected CollectorConfiguration getConfiguration() {
        return m_config;
    }

    protected String getServerId() {
        return getConfiguration().getServerId();
    }

    protected String getClientId() {
        return getConfiguration().getClientId();
    }

    /**
     * Applies the same server-first precedence as getIdLineLead but returns the bare id without a
     * prefix.
     */
    protected String getId() {
        String server = getServerId();
        if (!server.equals("")) {
            return server;
        } else {
            return getClientId();
        }
    }

    protected Logger getLogger() {
        return logger;
    }
}
