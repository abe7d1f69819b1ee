package com.gallerel.management.JMXRemote;

/**
 * MBeanFactory interface
 * MBean factory is the entry point for the creation of managed beans within
 * the ApplicationDomain
 *
 */
 

public interface MBeanFactory
	extends com.gallerel.management.JMXRemote.MBeanFactoryOperations, com.gallerel.management.JMXRemote.MBean 
{
} // interface MBeanFactory
