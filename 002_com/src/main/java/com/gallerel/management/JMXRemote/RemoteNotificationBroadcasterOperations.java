/*
 * Declares filter handling for a broadcaster on top of the MBean operations: issuing a fresh
 * filter id, adding a filter, removing one by id, and listing filters.
 */
package com.gallerel.management.JMXRemote;

public interface RemoteNotificationBroadcasterOperations extends MBeanOperations 
{
  public int get_new_filter_id ();
  public void add_filter (RemoteNotificationFilter rf) throws ManagementException;
  public void remove_filter (int id) throws ManagementException;
  public RemoteNotificationFilter[] list_filters () throws ManagementException;
} // interface RemoteNotificationBroadcasterOperations
