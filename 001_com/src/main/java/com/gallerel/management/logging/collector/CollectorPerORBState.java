package com.gallerel.management.logging.collector;

import com.gallerel.common.timer.Timer;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.logging.ManagementStatisticsCollector;

import org.apache.log4j.Logger;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class CollectorPerORBState extends LocalObject implements PerORBState 
{
    private final Logger logger = Logger.getLogger(CollectorPerORBState.class);  
    private final org.omg.CORBA.ORB orb;
    private final ManagementStatisticsCollector managementStatisticsCollector = new ManagementStatisticsCollectorImpl();
    private final Timer timer = new Timer(true);
    private final CollectorConfiguration configuration;
    private LoggerTask loggerTask;
    private Log4JLogger statsLogger;
    private final Thread loggerThread;

    public CollectorPerORBState(org.omg.CORBA.ORB orb)
    {
        logger.debug("Constructor");
        this.orb = orb;
        // Configuration must be read before the statistics logger is built, since Log4J setup and
        // the server id both come from it.
        this.configuration = new CollectorConfigurationImpl(orb);
        logger.debug("registering initial reference for ManagementStatisticsCollector");
        // Registered before the logger thread starts so other plugins can resolve the collector
        // and add providers during ORB initialisation.
        registerInitialReference(
            "IT_ManagementStatisticsCollector", 
            (org.omg.CORBA.Object)managementStatisticsCollector);
        logger.debug("creating TimerTaskDelegate");
        statsLogger = new Log4JLogger(managementStatisticsCollector,
                                      configuration);
        // The task reads the stats logger and period, so statsLogger must already be assigned
        // here.
        loggerTask = createLoggerTask();
        logger.info("Running the loggerTask");
        loggerThread = new Thread(loggerTask);
        // Daemon so a still-running logger thread cannot keep the JVM alive.
        loggerThread.setDaemon(true);
        loggerThread.start();
    }

    public long getPeriod()
    {
        return getConfiguration().getPeriod();
    }
    
    public CollectorConfiguration getConfiguration()
    {
        return configuration;
    }

    /**
     * @return A new {@link LoggerTask} constructed with the collector's 
     *         statistics logger and configured period
     */
    public LoggerTask createLoggerTask()
    {
        return new LoggerTask(getStatsLogger(), getPeriod());
    }
    
    /**
     * @return The collector's {@link StatsLogger}
     */
    public StatsLogger getStatsLogger()
    {
        return statsLogger;
    }   

    /**
     * @see com.gallerel.corba.IT_ORBPlugIn.PerORBState#in_invocation_context()
     */
    public boolean in_invocation_context()
    {
        return false;
    }

    /**
     * @see com.gallerel.corba.IT_ORBPlugIn.PerORBState#init_complete()
     */
    public void init_complete()
    {
        getLog4JLogger().logStartUpMessage();
    }    

    /**
     * @see com.gallerel.corba.IT_ORBPlugIn.PerORBState#shutdown_client()
     */
    public void shutdown_client()
    {
        // Nothing to be done here.
    }

    /**
     * @see com.gallerel.corba.IT_ORBPlugIn.PerORBState#shutdown_complete()
     */
    public void shutdown_complete()
    {
         getLog4JLogger().logShutdownCompleteMessage();
    }

    /**
     * @see com.gallerel.corba.IT_ORBPlugIn.PerORBState#shutdown_server()
     */
    public void shutdown_server()
    {
        // The thread is stopped and joined before the shutdown message, so no statistics line is
        // written after shutdown_started.
        loggerTask.end(loggerThread);
        try
        {
            loggerThread.join();
        }
        catch (InterruptedException ex)
        {
            // An interrupt while waiting is turned into an unchecked failure, leaving the logger
            // thread possibly still running.
            throw new IllegalStateException();
        }
        getLog4JLogger().logShutdownStartedMessage();
    }

    public Log4JLogger getLog4JLogger()
    {
        return statsLogger;
    }

    /**
     * @return The ORB hosting the collector plugin
     */
    public org.omg.CORBA.ORB getORB()
    {
        return orb;
    }

    /**
     * @return The ORB hosting the collector plugin cast to an ORBImpl
     */
    public ORBImpl getORBImpl()
    {
        return (ORBImpl)getORB();
    }    
    
    /**
     * Registers the specified object in the ORB hosting the plugin with the 
     * specified name
     * @param referenceName The name to use for the IR
     * @param reference The CORBA object to be registered
     */
    protected void registerInitialReference(
        String referenceName, 
        org.omg.CORBA.Object reference)
    {
        try
        {
            // The final true argument is passed through to the ORB's registration call as given.
            getORBImpl().it_register_initial_reference(referenceName, reference, true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any registration failure aborts ORB initialisation; the stack trace is printed to
            // stderr first.
            throw new INITIALIZE();
        }        
    }
}
