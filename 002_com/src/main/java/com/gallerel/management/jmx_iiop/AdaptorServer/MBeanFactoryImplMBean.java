package com.gallerel.management.jmx_iiop.AdaptorServer;

/**
 * 'MBeanFactoryImplMBean' is the local management interface for the 'MBeanFactoryImpl' class.  
 */
public interface MBeanFactoryImplMBean 
{ 
}
