package com.gallerel.management.logging.collector;

import java.util.Properties;

/**
 * The configuration data accessed by the collector
 * 
 */

public interface CollectorConfiguration {

    /**
     * Returns the integer number of milliseconds between statistics upload
     * 
     */
    long getPeriod();

    /**
     * Return the integer number of milliseconds between MBean monitor sampling
     * 
     */
    long getMBeanSamplingPeriod();

    /**
     * Fixed fallback sampling period, returned whatever the configured sampling period is.
     */
    long getDefaultMBeanSamplingPeriod();

    /**
     * Returns the appropriate server id for this environment
     * 
     */
    String getServerId();

    /**
     * Returns an empty string unless a client id was configured.
     */
    String getClientId();

    boolean areAppenderPropertiesDefined();

    /**
     * Throws NotConfiguredException when no log properties list was configured; check
     * areAppenderPropertiesDefined first.
     */
    Properties getAppenderProperties() throws NotConfiguredException;
}
