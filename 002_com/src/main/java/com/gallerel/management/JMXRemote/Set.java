package com.gallerel.management.JMXRemote;

/**
 * Interface definition
 */
public  interface Set 
	extends SetOperations,
		ConstructedAttributeType
{
} // interface Set
