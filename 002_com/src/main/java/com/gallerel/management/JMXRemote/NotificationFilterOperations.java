/*
 * Filter operations: a single read-only owner accessor returning an MBean.
 */
package com.gallerel.management.JMXRemote;

public interface NotificationFilterOperations 
{
  com.gallerel.management.JMXRemote.MBean owner ();
} // interface NotificationFilterOperations
