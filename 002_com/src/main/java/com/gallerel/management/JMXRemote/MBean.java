package com.gallerel.management.JMXRemote;

/**
 * The common base interface for both the management toolkit
 * typedefs (Factory interfaces) and the notification system
 *
 */
 

public interface MBean
	extends com.gallerel.management.JMXRemote.MBeanOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface MBean
