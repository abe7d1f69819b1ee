/*
 * Declares the operations of a remote MBean: naming queries, notification objects, an XML
 * description, reading and writing managed attributes by name, invoking a named method whose
 * output parameters come back through an NAVListHolder, and fetching another interface by name.
 * The calls that can fail declare ManagementException.
 */
package com.gallerel.management.JMXRemote;

public interface MBeanOperations 
{
  String class_name ();
  String domain ();
  String identity ();
  void destroy () throws ManagementException;
  boolean _equals (MBean what) throws ManagementException;
  NotificationBroadcaster broadcaster ();
  NotificationListener listener ();
  NotificationFilter filter ();
  String get_XML_description () throws ManagementException;
  String[] attribute_list ();
  NameAttrValue[] managed_attributes ();
  AttributeType get_managed_attribute (String name) throws ManagementException;
  void set_managed_attribute (String name, AttributeType new_value) throws ManagementException;
  NameAttrValue[] get_attribute_properties (String name) throws ManagementException;
  AttributeType invoke_method (String name, NameAttrValue[] arg_list, NAVListHolder out_params) throws ManagementException;
  org.omg.CORBA.Object get_named_interface (String interface_name) throws ManagementException;
} // interface MBeanOperations
