/*
 * Declares remote operations to start and stop monitoring a named attribute of a named MBean;
 * starting can fail with three user exceptions, cancelling with one.
 */
package com.gallerel.management.logging.IT_MBeanMonitoring;

public interface MBeanMonitoringRegistration 
   extends org.omg.CORBA.Object
{


    public void monitor_attribute(
        final String mbean_name,
        final String attribute_name,
        final String attribute_type
    )
        throws MBeanNotFound, MBeanAttributeNotFound, 
            MBeanAttributeInvalidType;
    public void cancel_monitor(
        final String mbean_name,
        final String attribute_name
    )
        throws MBeanNotFound;
    
}
