package com.gallerel.management.logging.collector;

import com.gallerel.management.logging.ManagementStatisticsCollector;
import com.gallerel.management.logging.ResponseTimeManagementStats;
import com.gallerel.management.logging.StatisticsProvider;
import com.gallerel.management.logging.msgs.LoggerMessages;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.omg.CORBA.INITIALIZE;

/**
 * Persists runtime statistics using Log4J
 *
 */
public class Log4JLogger implements StatsLogger
{
    static final double MSECS_PER_HOUR = 3600*1000d;
    private final Logger logger = Logger.getLogger(Log4JLogger.class);
    private final ManagementStatisticsCollector managementStatisticsCollector;
    /**
     * The collector configuration, providing the server id used in the logs
     */
    private final CollectorConfiguration m_config;

    /**
     * Constructs a new <code>Log4JLogger</code> with the specified stats 
     * collector and configuration
     * @param managementStatisticsCollector The collector to obtain statistics
     * @param configuration The collector configuration
     */
    public Log4JLogger(ManagementStatisticsCollector managementStatisticsCollector,
                       CollectorConfiguration configuration)
    {
        this.managementStatisticsCollector = managementStatisticsCollector;
        // Log4J is configured before any message is written, so the start-up line already goes to
        // the configured appenders.
        configureLog4J(configuration);
        m_config = configuration;
    }
    
    /**
     * @see com.gallerel.management.logging.collector.StatsLogger#logStatistics(long)
     */
    public long logStatistics(long previous)
    {
        logAliveMessage();
        long now = System.currentTimeMillis();
        // Time since the previous call in milliseconds; the returned now is meant to be passed
        // back as previous next time.
        long interval = now - previous;
        // Iterates a read-only view over the collector's HashSet, so the order of providers is
        // unspecified.
        for (Iterator iter = managementStatisticsCollector.getStatisticsProviders().iterator(); iter.hasNext();)
        {
            StatisticsProvider statisticsProvider = (StatisticsProvider)iter.next();
            logStatistics(statisticsProvider, interval);
        }  
        return now;      
    }

    /**
     * Persists the statistics returned by the specified provider using Log4J
     * @param provider The stats provider to obtain the statistics
     * @param interval The time interval between logging of the current and the previous batch of 
     *                 statistics. This is used to compute operations per hour.     
     */
    public void logStatistics(StatisticsProvider provider, long interval)
    {
        Map stats = provider.getStatistics();
        for (Iterator svc = stats.entrySet().iterator(); svc.hasNext();)
        {
            Map.Entry entry = (Map.Entry)svc.next();
            String operation = (String)entry.getKey();
            ResponseTimeManagementStats opStats = (ResponseTimeManagementStats)entry.getValue();
            logStatistic(operation, opStats, interval);                
        }
    }

    /**
     * Persists the specified stats for the specified operation using Log4J
     * @param operation The name of the operation that was invoked at least
     *                  once since the last log message
     * @param opStats The statistics for the operation since the last time that
     *                the timer fired
     * @param interval The logging interval used for calculating operations per hour     
     */
    protected void logStatistic(
        String operation,
        ResponseTimeManagementStats opStats, long interval)
    {
        // The line is only built when INFO is enabled for this class's logger, avoiding string
        // work otherwise.
        if (getLogger().isInfoEnabled())
        {
            StringBuffer sb = new StringBuffer();
            sb.append("server=");
            sb.append(getServerId());
            sb.append(' ');
            sb.append("[ ");
            sb.append("operation=").append(operation);
            sb.append(" ]");
            sb.append(' ');
            sb.append("count=").append(opStats.getRequestCount());
            sb.append(' ');
            sb.append("avg=").append(opStats.getResponseTime());
            sb.append(' ');
            sb.append("max=").append(opStats.getMaxResponseTime());
            sb.append(' ');
            sb.append("min=").append(opStats.getMinResponseTime());
            sb.append(' ');        
            sb.append("int=").append(interval);
            sb.append(' ');        
            // Scales the count to a per-hour rate, e.g. 50 requests over a 30000 ms interval gives
            // 3600000/30000*50 = 6000; a zero interval gives an infinite double that the cast
            // turns into Long.MAX_VALUE.
            sb.append("oph=").append((long)(MSECS_PER_HOUR/interval*opStats.getRequestCount()));
            getLogger().info(sb.toString());
        }
    }

    protected void logStartUpMessage()
    {
        if (getLogger().isInfoEnabled())
        {
            StringBuffer sb = new StringBuffer();
            sb.append("server=");
            sb.append(getServerId());
            sb.append(" status=starting_up");
            getLogger().info(sb.toString());
        }
    }

    protected void logAliveMessage()
    {
        if (getLogger().isInfoEnabled())
        {
            StringBuffer sb = new StringBuffer();
            sb.append("server=");
            sb.append(getServerId());
            sb.append(" status=running");
            getLogger().info(sb.toString());
        }
    }

    protected void logShutdownStartedMessage()
    {
        if (getLogger().isInfoEnabled())
        {
            StringBuffer sb = new StringBuffer();
            sb.append("server=");
            sb.append(getServerId());
            sb.append(" status=shutdown_started");
            getLogger().info(sb.toString());
        }
    }

    protected void logShutdownCompleteMessage()
    {
        if (getLogger().isInfoEnabled())
        {
            StringBuffer sb = new StringBuffer();
            sb.append("server=");
            sb.append(getServerId());
            sb.append(" status=shutdown_complete");
            getLogger().info(sb.toString());
        }
    }
    
    /**
     * Configures the Log4J loggers to persist the data using the correct appenders
     * @param configuration The collector config to be used when reading the 
     *                      Log4J configuration     
     */
    protected void configureLog4J(
        CollectorConfiguration configuration)
    {
        try    
        {
            if (configuration.areAppenderPropertiesDefined())
            {
                Properties configProperties = new Properties();
                // The empty Properties from the line above is replaced by the configured one.
                configProperties = configuration.getAppenderProperties();
                
                // the repository is taken from this class's logger
                // rather than from the LogManager
                PropertyConfigurator pc = new PropertyConfigurator();
                // Appenders are applied to the repository owning this class's logger.
                pc.doConfigure(
                    configProperties, 
                    getLogger().getLoggerRepository());
            }
        }
        catch (NotConfiguredException ex)
        {
            // Only reached if the properties vanish between the check and the read.
            throw new INITIALIZE(
                LoggerMessages.ERROR_READING_COLLECTOR_LOG_PROPERTIES.getLocalMessage());
        }
    }
    
    /**
     * @return The collector configuration
     */
    protected CollectorConfiguration getConfiguration()
    {
        return m_config;
    }

    /**
     * @return The configured server name used in the logging messages
     */
    protected String getServerId()
    {
        return getConfiguration().getServerId();
    }

    /**
     * @return The collector's logger
     */
    protected Logger getLogger()
    {
        return logger;
    }
}
