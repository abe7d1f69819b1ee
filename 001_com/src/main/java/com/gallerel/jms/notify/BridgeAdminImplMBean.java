package com.gallerel.jms.notify;

import javax.jms.JMSException;
import javax.management.ObjectName;

/**
 * The bridge admin MBean interface.  Access to the bridges is
 * available via the methods defined here.
 * 
 */
public interface BridgeAdminImplMBean
{
    /** The name of the instrumentation MBean */
    public static final String MBEAN_ATTRIBUTE_NAME = "JMS BridgeAdmin";

    /**
     * Returns an array of object names of active bridges
     *
     * @return an array of object names of active bridges
     **/
    public ObjectName[] getBridges();
    
    /**
     * Creates a bridge between the indicated source and sink
     *
     * @param bridgeName The bridge name
     * @param sourceAdmin The admin reference for the source
     * @param sourceName The source name
     * @param sinkAdmin The admin reference for the sink
     * @param sinkName The sink name
     * @return an object name for the bridge
     **/
    public ObjectName createBridge(String bridgeName, String sourceAdmin,
                                   String sourceName,
                                   String sinkAdmin, String sinkName)
        throws JMSException;

    /**
     * Removes an existing bridge.
     *
     * @param name The bridge name
     **/
    public void removeBridge(String name) throws JMSException;
}
