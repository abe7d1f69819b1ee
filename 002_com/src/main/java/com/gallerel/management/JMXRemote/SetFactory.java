package com.gallerel.management.JMXRemote;

/**
 * Interface definition
 */
public  interface SetFactory 
	extends SetFactoryOperations,
		org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
{
} // interface SetFactory
