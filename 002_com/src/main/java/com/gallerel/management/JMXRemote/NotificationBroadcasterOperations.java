/*
 * Operations a broadcaster servant implements; the remote object type, the POA skeleton and the
 * tie all share them. owner is a read-only accessor, while the other three calls can raise
 * ManagementException back to the caller.
 */
package com.gallerel.management.JMXRemote;

public interface NotificationBroadcasterOperations 
{
  com.gallerel.management.JMXRemote.MBean owner ();
  void add_notification_listener (com.gallerel.management.JMXRemote.NotificationListener l, com.gallerel.management.JMXRemote.NotificationFilter f) throws com.gallerel.management.JMXRemote.ManagementException;
  String get_XML_description () throws com.gallerel.management.JMXRemote.ManagementException;
  void remove_notification_listener (com.gallerel.management.JMXRemote.NotificationListener l) throws com.gallerel.management.JMXRemote.ManagementException;
} // interface NotificationBroadcasterOperations
