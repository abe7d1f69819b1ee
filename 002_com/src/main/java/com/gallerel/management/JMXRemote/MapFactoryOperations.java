/*
 * Declares create, which MapFactoryPOA dispatches requests to and MapFactoryPOATie forwards.
 */
package com.gallerel.management.JMXRemote;

public interface MapFactoryOperations 
{
  Map create (String domain, String name, ConstructedAttributeType type) throws ManagementException;
} // interface MapFactoryOperations
