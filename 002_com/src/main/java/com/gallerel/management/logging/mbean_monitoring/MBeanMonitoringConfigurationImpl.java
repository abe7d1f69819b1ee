package com.gallerel.management.logging.mbean_monitoring;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeInvalidType;
import com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeNotFound;
import com.gallerel.management.logging.IT_MBeanMonitoring.MBeanMonitoringRegistration;
import com.gallerel.management.logging.IT_MBeanMonitoring.MBeanNotFound;
import com.gallerel.management.logging.msgs.LoggerMessages;

import org.apache.log4j.Logger;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * The concrete implementation for the per ORB instance configuration of the 
 * Management Logging Facility
 *
 */

public class MBeanMonitoringConfigurationImpl implements MBeanMonitoringConfiguration {

    /**
     * The IT_CORBA::ORB that owns this configuration
     */	
    private final ORB orb;
    
    /**
     * The Configuration for this plugin, as defined by 
     * plugins:it_mbean_monitoring
     */
    private Configuration configuration;
    
    /**
     * Monitor the Workqueue statistics
     */
    private boolean monitoring_workq = false;
    
    /**
     * Relative configuration name for monitoring the workqueue
     */
     
    private static final String WORKQ = "workqueue";
    
    /**
     * Relative configuration name for monitoring the sampling period
     */		
    private static final String PERIOD = "sampling_period";
    
    /**
     * The attribute name for the workqueue stats
     */
    private static final String WORKQATTRIBUTE = "QueueLength";

    /**
     * The alias name for the workqueue stats
     */
    private static final String WORKQALIAS = "ORBWorkQueue";

    /**
     * Built from the ORB id, so each ORB monitors its own workqueue MBean; only set when workqueue
     * monitoring is on.
     */
    private String m_workqueueMBeanName;
    
    /**
     * Resolved from the initial reference that the per-ORB state registers before building this
     * configuration.
     */
    private MBeanMonitoringRegistration m_mbeanMonitoringRegistration;
    
    private static final String MGMT_DOMAIN_NAME = "DefaultDomain";
    
    /**
     * The logger for this MBean Monitoring factory
     */
    private final Logger logger = Logger.getLogger(MBeanMonitoringConfigurationImpl.class);
    
    /**
     * Constructor
     * @param orb_val The IT_CORBA::ORB that owns this configuration
     */
    public MBeanMonitoringConfigurationImpl(ORB orb_val){
        // Must be assigned first: every later lookup resolves initial references through this ORB.
        orb = orb_val;
        configuration = getORBConfiguration();
        try
            {
            // Needs the registration to already be an initial reference, so this object must be
            // built after the per-ORB state registers it.
            m_mbeanMonitoringRegistration = getMBeanMonitoringRegistration();
        }
        catch (InvalidName e)
        {
            throw new INITIALIZE(LoggerMessages.NO_MBEAN_MONITORING_REGISTRATION_IR.getLocalMessage());
        }
        
        // An absent entry leaves monitoring_workq false; only a non-boolean value stops ORB
        // initialization.
        try {
            BooleanHolder b = new BooleanHolder();
            if (configuration.get_boolean("plugins:" + MBeanMonitoringPlugIn.PLUGIN_NAME + ":" + WORKQ, b)) {
                monitoring_workq = b.value;
                logger.debug("Monitoring workqueue " + getMonitoringWorkQ());
            }
        } catch (TypeMismatch e) {
            throw new INITIALIZE(LoggerMessages.ERROR_READING_MBEANMONITORING_WORKQ.getLocalMessage());
        }

        // Runs from the constructor, so MBean and attribute lookup failures surface as INITIALIZE
        // during ORB_init.
        createAllMBeanProviders();
    }

    private MBeanMonitoringRegistration getMBeanMonitoringRegistration()
            throws InvalidName
    {
        m_mbeanMonitoringRegistration = (MBeanMonitoringRegistration) orb.resolve_initial_references(MBeanMonitoringRegistrationImpl.MANAGEMENT_MBEAN_MONITORING_INITIAL_REF);
        return m_mbeanMonitoringRegistration;
    }

    /**
     * Creates all MBeanStatisticsProviders for the per ORB instance, 
     * registering them with the ManagementStatisticsCollector.  Called
     * if and only if MBeanMonitoring has been enabled by configuration.
     */
    public void createAllMBeanProviders()
    {
        if (monitoring_workq) {
            createWorkQProvider ();            
        }
    }

    /**
     * @throws INITIALIZE If a mbean or mbean's attribute is not registered
     */
    private void createWorkQProvider() 
    {
        // Yields for example "DefaultDomain:type=AutoWorkqueue,orb=<orb id>,name=Workqueue_1";
        // only the first workqueue is monitored.
        m_workqueueMBeanName = new String (
                               MGMT_DOMAIN_NAME + ":type=AutoWorkqueue,orb=" +
                               ((ORBImpl) orb).it_orb_id() + ",name=Workqueue_" + "1");                               
        try
        {                                       
            // The alias is the ORB name plus ".ORBWorkQueue", so statistics from several ORBs in
            // one process stay apart.
            m_mbeanMonitoringRegistration.monitor_attribute (
                                                 m_workqueueMBeanName,
                                                 WORKQATTRIBUTE,                                 
                                                 ((ORBImpl) orb).it_orb_name()+"."+WORKQALIAS);                                       
        }
        catch (MBeanNotFound e)
        {
            throw new INITIALIZE(LoggerMessages.MBEAN_NOT_FOUND.getLocalMessage());
        }
        catch (MBeanAttributeNotFound e)
        {
            throw new INITIALIZE(LoggerMessages.MBEAN_ATTRIBUTE_NOT_FOUND.getLocalMessage());
        }    	
        catch (MBeanAttributeInvalidType e)
        {
            // An invalid attribute type is reported with the same message as a missing attribute.
            throw new INITIALIZE(LoggerMessages.MBEAN_ATTRIBUTE_NOT_FOUND.getLocalMessage());        
        }
    }

    /**
     * Get the MBean Monitoring Plugin's "workqueue" configuration entry
     * setting.
     */
    public boolean getMonitoringWorkQ(){
        return monitoring_workq;   
    }

    /**
     * Get a Reference to the orb's IT_Configuration::Configuration object
     */   
    protected Configuration getORBConfiguration() {
        try
        {
           // Any InvalidName here aborts construction, because nothing in this class works without
           // configuration.
           return ConfigurationHelper.narrow(orb.resolve_initial_references("IT_Configuration"));         
        } 
        catch (InvalidName e) {
           throw new INITIALIZE(LoggerMessages.NO_CONFIG_IR.getLocalMessage());
        }           
    }
}
