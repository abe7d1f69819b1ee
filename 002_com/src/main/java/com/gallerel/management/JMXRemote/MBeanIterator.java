package com.gallerel.management.JMXRemote;

/**
 * Iterator concept
 *
 */
 

public interface MBeanIterator
	extends com.gallerel.management.JMXRemote.MBeanIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface MBeanIterator
