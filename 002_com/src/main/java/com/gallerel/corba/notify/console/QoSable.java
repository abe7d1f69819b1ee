package com.gallerel.corba.notify.console;

import org.omg.CosNotification.Property;

/**
 * Implemented by every object the properties panel can show, since its QoS tab reads getQoS.
 */
public interface QoSable
{
  /**
   * Get the object's QoS settings.
   *
   * @exception ObjectNotExist
   */
  Property[] getQoS () throws ObjectNotExist;
  
  /**
   * Set the object's QoS settings.
   *
   * @exception ObjectNotExist
   */
  boolean setQoS (Property[] props) throws ObjectNotExist;
}
