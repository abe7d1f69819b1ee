package com.gallerel.corba.IT_NotifyLogAdmin;

import org.omg.CosNotification.EventType;

/**
 * Adds queries for the offered and subscribed event types to the standard log operations.
 */
public interface NotifyLogOperations extends org.omg.DsNotifyLogAdmin.NotifyLogOperations
{

  /** Returns the <code>EventType</code> of all events offered to the <code>NotifyLog</code> instance */
  EventType[] obtain_offered_types ();

  /** Returns the <code>EventType</code> of all events subscribed to the <code>NotifyLog</code> instance */
  EventType[] obtain_subscribed_types ();

} // interface NotifyLogOperations
