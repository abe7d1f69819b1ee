/*
 * Declares offer_change, which takes two arrays of notification event types: those added and those
 * removed.
 */
package com.gallerel.corba.IT_NotifyComm;

public interface GroupNotifyPublishOperations 
{
   public void offer_change(
      org.omg.CosNotification.EventType[] added, 
      org.omg.CosNotification.EventType[] removed);
} // End interface GroupNotifyPublishOperations
