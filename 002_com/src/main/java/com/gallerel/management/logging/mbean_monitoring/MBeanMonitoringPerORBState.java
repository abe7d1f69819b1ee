package com.gallerel.management.logging.mbean_monitoring;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.logging.ManagementStatisticsCollector;
import com.gallerel.management.logging.msgs.LoggerMessages;

import org.apache.log4j.Logger;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * The PerORBState implementation for the Management MBean Monitoring
 * plugin.
 *  
 */


public class MBeanMonitoringPerORBState extends LocalObject implements PerORBState {

    /**
     * The IT_CORBA::ORB that owns this state
     */
    private final ORB m_orb;
    
    /**
     * Created once per ORB and published as an initial reference so that the configuration and
     * other callers can resolve it.
     */
    private MBeanMonitoringRegistrationImpl m_mbeanMonitoringRegistration;
    
    /**
     * The MBean Monitoring configuration for this ORB
     */
    private MBeanMonitoringConfiguration configuration;
    
    /**
     * The logger for this per ORB state
     */
    private final Logger logger = Logger.getLogger(MBeanMonitoringPerORBState.class);    

    
    /**
     * The lifecycle callbacks do nothing; providers stay registered with the collector after
     * shutdown.
     */
    public void init_complete () 
    {}
    
    public void shutdown_client(){}

    public void shutdown_complete(){}

    public void shutdown_server(){}
    
    public boolean in_invocation_context()
    {
        return false;
    }

    /**
     * Constructor
     *
     * @param orb The IT_CORBA::ORB that owns this state
     */
    public MBeanMonitoringPerORBState(ORB orb)
    {
        m_orb = orb;
        // The statistics collector has to be available before this plugin initializes, otherwise
        // the ORB fails with INITIALIZE.
        try {
            m_mbeanMonitoringRegistration = 
                new MBeanMonitoringRegistrationImpl(
                    getManagementStatsCollector()
                );
        } catch (InvalidName e) {
            throw new INITIALIZE(LoggerMessages.NO_STATS_COLLECTOR_IR.getLocalMessage());
        }
        logger.debug("registering initial reference for MBeanMonitoringRegistration");
        // Must come before the configuration is built, because the configuration resolves this
        // reference in its constructor.
        registerInitialReference(MBeanMonitoringRegistrationImpl.MANAGEMENT_MBEAN_MONITORING_INITIAL_REF, m_mbeanMonitoringRegistration);
        // May throw INITIALIZE if workqueue monitoring is enabled but its MBean or attribute
        // cannot be found.
        configuration = new MBeanMonitoringConfigurationImpl(orb);
        logger.debug("creating TimerTaskDelegate");
    }

    /**
     * Get the IT_CORBA::ORB that owns this per ORB state
     * 
     * @return The ORB that owns this state
     */
    public ORB getORB()
    {
        return m_orb;
    }

    /**
     * The MBeanMonitoringConfiguration for this ORB
     * 
     * @return The MBeanMonitoringConfiguration for this ORB
     */
    public MBeanMonitoringConfiguration getConfiguration()
    {
        return configuration;
    }
        
    protected void registerInitialReference(String name, org.omg.CORBA.Object ref) 
    {
        try {
            ((ORBImpl)getORB()).it_register_initial_reference(name, ref, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Any registration failure, such as a duplicate name, is turned into a bare INITIALIZE
            // after printing the trace.
            throw new INITIALIZE();
        }
    }
    
    private ManagementStatisticsCollector getManagementStatsCollector () 
        throws InvalidName
    {
        return  ((ManagementStatisticsCollector) getORB().resolve_initial_references("IT_ManagementStatisticsCollector"));    
    }
}
