/*
 * Holds the collector's state for one ORB and starts its background work. The constructor builds
 * the configuration, registers one shared statistics collector as an ORB initial reference, and
 * starts two daemon threads. One thread runs a LoggerTask that periodically writes statistics
 * through a Log4JLogger. The other runs an MBeanSamplerTask at the configured sampling period. The
 * ORB lifecycle callbacks write status lines, and shutdown_server stops the logger thread and
 * waits for it to end.
 */
package com.gallerel.management.logging.collector;

import com.gallerel.common.timer.Timer;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.logging.ManagementStatisticsCollector;

import org.apache.log4j.Logger;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class CollectorPerORBState extends LocalObject implements
        PerORBState {
    final private Logger logger = Logger
            .getLogger(CollectorPerORBState.class);
    private final ORB orb;
    /**
     * The one collector instance that is registered with the ORB, fed by the MBean sampler and
     * read by the stats logger, so whatever is recorded for this ORB is what gets logged.
     */
    private final ManagementStatisticsCollector 
                      managementStatisticsCollector = 
                      new ManagementStatisticsCollectorImpl();
    private final Timer timer = new Timer(true);
    private final CollectorConfiguration configuration;
    private LoggerTask loggerTask;
    private Log4JLogger statsLogger;
    private Thread loggerThread;
    private MBeanStatsSamplerImpl m_mbeanStatsSampler;
    private MBeanSamplerTask m_mbeanSamplerTask;
    private Thread m_mbeanSamplerThread;

    /**
     * The configuration has to exist before startLogging runs, because the Log4JLogger reads it
     * and applies any appender properties when it is constructed.
     */
    public CollectorPerORBState(org.omg.CORBA.ORB theOrb) {
        logger.debug("Constructor");
        orb = theOrb;

        configuration = new CollectorConfigurationImpl(orb);

        logger.debug("registering initial reference for ManagementStatisticsCollector");
        registerInitialReference("IT_ManagementStatisticsCollector",
                (org.omg.CORBA.Object) managementStatisticsCollector);
        m_mbeanStatsSampler = new MBeanStatsSamplerImpl(
                managementStatisticsCollector);
        logger.debug("creating TimerTaskDelegate");
        // startLogging assigns statsLogger, loggerTask and loggerThread. createLoggerTask and
        // shutdown_server depend on those fields being set.
        startLogging();
        startMBeanSampler();
    }

    public long getPeriod() {
        return getConfiguration().getPeriod();
    }

    public CollectorConfiguration getConfiguration() {
        return configuration;
    }

    public LoggerTask createLoggerTask() {
        return new LoggerTask(getStatsLogger(), getPeriod());
    }

    /**
     * This returns the same object as getLog4JLogger, typed by the interface that LoggerTask
     * needs. It is null until startLogging has run.
     */
    public StatsLogger getStatsLogger() {
        return statsLogger;
    }

    public Log4JLogger getLog4JLogger() {
        return statsLogger;
    }

    /**
     * This writes the starting_up status line once ORB initialisation finishes.
     */
    public void init_complete() {

        getLog4JLogger().logStartUpMessage();
    }

    public boolean in_invocation_context() {
        return false;
    }

    /**
     * end sets the task's flag and interrupts its sleep. The join then waits for the loop to exit,
     * so shutdown_started is logged after the last statistics cycle. The MBean sampler thread is
     * not stopped here.
     */
    public void shutdown_server() {

        loggerTask.end(loggerThread);
        try {
            loggerThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException();
        }
        getLog4JLogger().logShutdownStartedMessage();

    }

    public void shutdown_client() {
    }

    public void shutdown_complete() {

        getLog4JLogger().logShutdownCompleteMessage();
    }

    public ORB getORB() {
        return orb;
    }

    public ORBImpl getORBImpl() {
        return (ORBImpl) getORB();
    }

    /**
     * Any failure while registering is printed and rethrown as INITIALIZE, which aborts
     * construction of this state.
     */
    protected void registerInitialReference(String name,
            org.omg.CORBA.Object object) {
        try {
            getORBImpl().it_register_initial_reference(name, object, true);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new INITIALIZE();
        }
    }

    protected MBeanSamplerTask createMBeanSamplerTask() {
        return new MBeanSamplerTask(getMBeanStatsSampler(), configuration
                .getMBeanSamplingPeriod());
    }

    private MBeanStatsSampler getMBeanStatsSampler() {
        return m_mbeanStatsSampler;
    }

    private void startMBeanSampler() {
        m_mbeanSamplerTask = createMBeanSamplerTask();

        logger.info("Running the mbeanSamplerTask");

        m_mbeanSamplerThread = new Thread(m_mbeanSamplerTask);
        // Daemon threads do not keep the JVM alive on their own.
        m_mbeanSamplerThread.setDaemon(true);
        m_mbeanSamplerThread.start();
    }

    private void startLogging() {

        // The statistics logger
        statsLogger = new Log4JLogger(managementStatisticsCollector,
                configuration);
        // The logger task which will run periodically
        loggerTask = createLoggerTask();

        logger.info("Running the loggerTask");

        loggerThread = new Thread(loggerTask);
        loggerThread.setDaemon(true);
        loggerThread.start();
    }
}
