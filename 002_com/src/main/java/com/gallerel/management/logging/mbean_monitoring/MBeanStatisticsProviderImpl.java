package com.gallerel.management.logging.mbean_monitoring;

import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

public class MBeanStatisticsProviderImpl implements MBeanStatisticsProvider
{    
    private String m_objectName;
    private String m_attributeName;
    private String m_alias;
    private MBeanMonitoringStats m_mbeanMonitoringStats;
    /**
     * Looked up once at construction and stays null if the default adaptor is not ready or is
     * missing.
     */
    MBeanServer m_mbeanServer;
    
    public MBeanStatisticsProviderImpl(String objectName, String attributeName, String alias)
    {
        m_objectName = objectName;
        m_attributeName = attributeName;
        m_alias = alias;
        m_mbeanMonitoringStats = new MBeanMonitoringStatsImpl();
        // Runs during construction, so the adaptor must exist by then; it is never looked up
        // again.
        set_MBeanServer();
    }
    
    // ============= Methods implementing MBeanStatisticsProvider =================== 
    
    public String getObjectName()
    {
        return m_objectName;
    }

    public String getAttributeName()
    {
        return m_attributeName;
    }
    
    public String getAlias()
    {
        return m_alias;
    }
    
    /**
     *   The act of getting the MBeanMonitoringStats results in a new clean set 
     *   of MBeanMonitoringData being created for future use.
     */
    public synchronized MBeanMonitoringStats getStatistics()
    {
        // Swapping in a fresh instance under the lock means each sample lands in exactly one
        // returned set.
        MBeanMonitoringStats currentStats = m_mbeanMonitoringStats;
        m_mbeanMonitoringStats = new MBeanMonitoringStatsImpl();
        return currentStats;
    }
    
    public synchronized void addStatistic(long measurement)
    {
        m_mbeanMonitoringStats.addStatistic(measurement);
    }

    /**
     * Not synchronized itself; only addStatistic holds the lock. Each call adds one sample.
     */
    public void queryMBean()
    {
        try
        {
            // Assumes the attribute is a Number; any other type throws ClassCastException, and a
            // null server throws NullPointerException. Neither is caught here.
            addStatistic((((Number)m_mbeanServer.getAttribute(
                    new ObjectName(m_objectName),
                    m_attributeName)).longValue()));
        }
        catch (MBeanException e)
        {
            // Failed queries are printed and skipped, so no sample is added for that poll.
            e.printStackTrace();
        }
        catch (AttributeNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (InstanceNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (ReflectionException e)
        {
            e.printStackTrace();
        }
        catch (MalformedObjectNameException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     *   Returns the MBeanServer that this MBeanStatisticsProvideImpl is associated with.
     */
    public MBeanServer get_MBeanServer()
    {
        return m_mbeanServer;
    }
    
    /**
     *   Sets the MBeanServer that this MBeanStatisticsProvideImpl is associated with.
     *   Note that complete Adapters (and Servers) may exist on an iiop adaptor.
     *   However this associates this instance with the default iiop adaptor only.
     */
    private void set_MBeanServer()
    {
        try
        {
            IT_IIOPAdaptorServer iiopAdaptorServer =
                (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();
            // With no default adaptor the server stays null.
            if (iiopAdaptorServer != null)
            {
                m_mbeanServer = iiopAdaptorServer.getMBeanServer();
            }
        }
        catch (AdaptorNotReadyException e)
        {
            // Revisit:  What should occur if the server cannot be found at this point?
            // Don't want raise an exception since this is just looking up an instance.
            // There's no point bubbling up an exception to the top - because if the server
            // Cannot be found - its not found. So log as an error and allow further 
            // errors to be thrown in queryMBean as required.
            e.printStackTrace();
        }
    }
}
