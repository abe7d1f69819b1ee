/*
 * Turns a request to watch one attribute of an MBean into an MBeanStatisticsProviderImpl and hands
 * it to the ManagementStatisticsCollector given at construction, which is the only state held.
 * When the provider finds an MBean server, monitor_attribute first checks that the MBean is
 * registered and the attribute can be read. cancel_monitor scans the collector's providers and
 * unregisters those that match.
 */
package com.gallerel.management.logging.mbean_monitoring;

import com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeNotFound;
import com.gallerel.management.logging.IT_MBeanMonitoring.MBeanMonitoringRegistration;
import com.gallerel.management.logging.IT_MBeanMonitoring.MBeanNotFound;
import com.gallerel.management.logging.ManagementStatisticsCollector;

import java.util.Collection;
import java.util.Iterator;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.omg.CORBA.LocalObject;

public class MBeanMonitoringRegistrationImpl
        extends LocalObject
        implements MBeanMonitoringRegistration
{
    /**
     * The per-ORB state registers this object under this name, and the configuration resolves it
     * by the same name, so both lookups depend on this one string.
     */
    static String MANAGEMENT_MBEAN_MONITORING_INITIAL_REF = 
        "IT_MBeanMonitoringRegistration";
    
    private ManagementStatisticsCollector m_mgmt_stats_collector;
    
    public MBeanMonitoringRegistrationImpl(ManagementStatisticsCollector
            mgmt_stats_collector)
    {
        m_mgmt_stats_collector = mgmt_stats_collector;
    }

    public void monitor_attribute(String mbean_name, String attribute_name,
            String alias) throws MBeanNotFound, MBeanAttributeNotFound
    {
        // The provider is built before any check so that its own MBean server lookup can be
        // reused; if a check throws, the provider is dropped and never registered.
        MBeanStatisticsProviderImpl mbeanStatisticsProvider =
                new MBeanStatisticsProviderImpl(
                        mbean_name,
                        attribute_name,
                        alias);

        MBeanServer mbeanServer = mbeanStatisticsProvider.get_MBeanServer();
        // With no server found, both checks are skipped and the provider is registered unchecked.
        if (mbeanServer != null)
        {
            try
            {
                // A malformed name and an unregistered name both surface as MBeanNotFound.
                if (!mbeanServer.isRegistered(new ObjectName(mbean_name)))
                    throw new MBeanNotFound();
            }
            catch (MalformedObjectNameException e)
            {
                throw new MBeanNotFound();
            }
    
            try
            {
                // The attribute is read only to prove it exists, and the value is discarded; an
                // MBeanException from the getter is printed and registration still goes ahead.
                mbeanServer.getAttribute(new ObjectName(mbean_name), attribute_name);
            }
            catch (MBeanException e1)
            {
                // TODO Decide how to handle
                e1.printStackTrace();
            }
            catch (AttributeNotFoundException e1)
            {
                throw new MBeanAttributeNotFound();
            }
            catch (InstanceNotFoundException e1)
            {
                throw new MBeanNotFound();
            }
            catch (ReflectionException e1)
            {
                throw new MBeanNotFound();
            }
            catch (MalformedObjectNameException e1)
            {
                throw new MBeanNotFound();
            }
        }
        
        // Reached only when the checks passed or were skipped.
        getManagementStatsCollector().registerMBeanStatisticsProvider(mbeanStatisticsProvider);
    }

    public void cancel_monitor(String mbean_name, String attribute_name)
    {
        // Matching uses exact string equality on both the object name and the attribute, so every
        // provider with that pair is unregistered, and no match does nothing.
        Collection mbeanStatisticsProviders = getManagementStatsCollector().getMBeanStatisticsProviders();
        Iterator i = mbeanStatisticsProviders.iterator(); 
        while (i.hasNext()) 
        { 
            MBeanStatisticsProvider currentStatisticsProvider = (MBeanStatisticsProvider) i.next();
            if (
                currentStatisticsProvider.getObjectName().equals(mbean_name) 
                && 
                currentStatisticsProvider.getAttributeName().equals(attribute_name)
                )
            {
                getManagementStatsCollector().unregisterMBeanStatisticsProvider(currentStatisticsProvider);
            }
        } 
    } 
    
    private ManagementStatisticsCollector getManagementStatsCollector ()
    {
        return m_mgmt_stats_collector;
    }
}
