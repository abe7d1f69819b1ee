package com.gallerel.management.jmx_iiop.AdaptorServer;

import javax.management.ObjectName;

/**
 * Management Interface for the 'IIOPAdaptorServer' class.
 *
 */
public interface IIOPAdaptorServerMBean
{
    /**
     * Under standard MBean naming these getters expose read-only attributes.
     */
    public String getAgentIOR();
    
    public ObjectName[] getActivatedMBeans();   
}
