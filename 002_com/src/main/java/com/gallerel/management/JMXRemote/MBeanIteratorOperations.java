/*
 * Declares the two iterator calls: fetch the next batch of MBeans, sized by howmany, and destroy
 * the iterator.
 */
package com.gallerel.management.JMXRemote;

public interface MBeanIteratorOperations 
{
  MBean[] get_next_n (int howmany) throws ManagementException;
  void destroy () throws ManagementException;
} // interface MBeanIteratorOperations
