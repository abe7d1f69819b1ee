/*
 * Declares the single factory call, which builds an Enumerated from a key, a description, a
 * container, permitted strings and a default, or raises ManagementException.
 */
package com.gallerel.management.JMXRemote;

public interface EnumeratedFactoryOperations 
{
  com.gallerel.management.JMXRemote.Enumerated create (String key, String description, com.gallerel.management.JMXRemote.ConstructedAttributeType container, String[] permitted_values, String default_permitted) throws com.gallerel.management.JMXRemote.ManagementException;
} // interface EnumeratedFactoryOperations
