package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.ManagementException;

import javax.management.ObjectName;

/**
 * This interface is a management interface for the AgentImpl
 * class.
 */
public interface AgentImplMBean 
{
    /**
     * AgentImpl forwards this to the adaptor server's shutdownServer().
     */
    public void shutdown(boolean immediate)
    throws ManagementException;
    
    /**
     * Null until the MBean factory name is assigned.
     */
    public ObjectName getMBeanFactory();
}
