package com.gallerel.management.logging.collector;

import java.util.Properties;

/**
 * Provides accessor methods for the various configuration properties used 
 * by {@link com.gallerel.management.logging.collector.CollectorPlugIn}
 *
 */
public interface CollectorConfiguration
{
    /**
     * @return The configured period between method stats calls
     */
    long getPeriod();
    
    /**
     * @return The configured server identifier
     */
    String getServerId();
    
    /**
     * @return <code>true</code> iff the Log4J appender properties are configured
     */
    boolean areAppenderPropertiesDefined();
    
    /**
     * @return The properties used for configuring the Log4J appenders
     * @throws NotConfiguredException If no appender properties are configured
     */
    Properties getAppenderProperties() throws NotConfiguredException;
}
