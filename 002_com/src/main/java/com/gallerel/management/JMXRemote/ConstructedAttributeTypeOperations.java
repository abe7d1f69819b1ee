/*
 * Declares what a remote attribute container answers: its attribute name, its associated MBean,
 * its enclosing container, and release, which may raise ManagementException.
 */
package com.gallerel.management.JMXRemote;

public interface ConstructedAttributeTypeOperations 
{
  String associated_attribute_name ();
  com.gallerel.management.JMXRemote.MBean associated_mbean ();
  com.gallerel.management.JMXRemote.ConstructedAttributeType container ();
  void release () throws com.gallerel.management.JMXRemote.ManagementException;
} // interface ConstructedAttributeTypeOperations
