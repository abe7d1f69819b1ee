package com.gallerel.corba.notify.console;

import org.omg.CosNotification.EventType;

/**
 * Implemented by objects whose offered event types appear on the "Offered Types" tab.
 */
public interface Publisher
{
  /**
   * Get the offered types from the publisher
   *
   * @exception ObjectNotExist
   */
  EventType[] getOfferedTypes () throws ObjectNotExist;
}
