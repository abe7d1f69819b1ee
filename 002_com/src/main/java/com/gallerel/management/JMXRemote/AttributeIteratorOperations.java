package com.gallerel.management.JMXRemote;

/**
 * Interface used to access a set of attribute objects describing all
 * the attributes corresponding to the requested MBean object name and query.
 */
public interface AttributeIteratorOperations {

  /**
   * Gets the next set of attribute objects from the set.
   *
   * @param how_many  Number requested attributes objects
   * @return Sequence of attribute objects
   */
  AttributeType[] get_next_n(int how_many) throws ManagementException;

  /**
   * Destroys the AttributeIterator instance.
   */
  void destroy() throws ManagementException;
}
