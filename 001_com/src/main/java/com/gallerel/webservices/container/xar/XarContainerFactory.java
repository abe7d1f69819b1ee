package com.gallerel.webservices.container.xar;

import com.gallerel.webservices.art.mbean.ORBMBeanServer;

/**
 * Makes the web-service archives of a container. A managed factory belongs to the MBean server of
 * its ORB and the domain MBean its containers are managed under; without a server (null) the
 * containers run unmanaged.
 */
public class XarContainerFactory {

    private final ORBMBeanServer _mbeanServer;
    private final String _domainMBeanName;

    private XarContainerFactory(ORBMBeanServer mbeanServer, String domainMBeanName) {
        _mbeanServer = mbeanServer;
        _domainMBeanName = domainMBeanName;
    }

    public static XarContainerFactory createManagedXarContainerFactory(ORBMBeanServer mbeanServer,
                                                                       String domainMBeanName) {
        return new XarContainerFactory(mbeanServer, domainMBeanName);
    }

    /** A new, empty archive, to be filled by a XarBuilder. */
    public XarFile createXarFile() {
        return new XarFile();
    }
}
