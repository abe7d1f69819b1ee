package com.gallerel.management.JMXRemote;

/**
 * MBeanFactory interface
 * MBean factory is the entry point for the creation of managed beans within
 * the ApplicationDomain
 *
 */
 

public interface MBeanFactoryOperations
	 extends com.gallerel.management.JMXRemote.MBeanOperations 
{
  /**
   * @return a factory for creating RefObjAttribute objects
   */
  com.gallerel.management.JMXRemote.RefFactory ref_factory();
  /**
   * @return a factory for creating Map objects
   */
  com.gallerel.management.JMXRemote.MapFactory map_factory();
  /**
   * @return a factory for creating Set objects
   */
  com.gallerel.management.JMXRemote.SetFactory set_factory();
  /**
   * @return a factory for creating Enumerated objects
   */
  com.gallerel.management.JMXRemote.EnumeratedFactory enum_factory();
  /**
   * @return a factory for creating List objects
   */
  com.gallerel.management.JMXRemote.ListFactory list_factory();
  /**
   * Asks the factory to create a new managed bean
   * @param class_name name of the class to construct
   * @param domain the domain to constuct the bean in
   * @param identity an intial identity for the bean - may be an empty string
   * @param parameters an array of name value pairs with the arguments to the constructor
   * @return a new bean
   */
  com.gallerel.management.JMXRemote.MBean create(
    String class_name, 
    String domain, 
    String identity, 
    com.gallerel.management.JMXRemote.NameAttrValue parameters[] )
    throws com.gallerel.management.JMXRemote.ManagementException;
  /**
   * Asks the factory to create a new managed bean
   * @param class_name the name of the classs to construct
   * @param domain the domain to constuct the bean in
   * @param identity an intial identity for the bean - may be an empty string
   * @param loader the name from the agent that contains the class loader
   * @param parameters an array of name value pairs with the arguments to the constructor
   * @return a new bean
   */
  com.gallerel.management.JMXRemote.MBean create_from_loader(
    String class_name, 
    String domain, 
    String identity, 
    String loader, 
    com.gallerel.management.JMXRemote.NameAttrValue parameters[] )
    throws com.gallerel.management.JMXRemote.ManagementException;
} // interface MBeanFactoryOperations
