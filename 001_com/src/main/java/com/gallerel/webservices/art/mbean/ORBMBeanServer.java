package com.gallerel.webservices.art.mbean;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The MBean server of a managed ORB, its initial reference "it_mbean_server": the web-service
 * container's MBeans are registered under the ORB's domain MBean. An ORB without it runs its
 * containers unmanaged.
 */
public interface ORBMBeanServer extends MBeanServer {

    /** The name of the domain MBean the ORB's MBeans belong to. */
    ObjectName getDomainMBeanName();
}
