package com.gallerel.webservices.container.xar;

import com.gallerel.webservices.art.mbean.ORBMBeanServer;

/**
 * Makes the web-service archives of a container. The MBean server and domain MBean a managed
 * factory is created for are not used: its containers run unmanaged.
 */
public class XarContainerFactory {

    private XarContainerFactory() {
    }

    /**
     * Both arguments are ignored, so either may be null.
     */
    public static XarContainerFactory createManagedXarContainerFactory(ORBMBeanServer mbeanServer,
                                                                       String domainMBeanName) {
        return new XarContainerFactory();
    }

    /** A new, empty archive, to be filled by a XarBuilder. */
    public XarFile createXarFile() {
        // Each call gives a separate archive.
        return new XarFile();
    }
}
