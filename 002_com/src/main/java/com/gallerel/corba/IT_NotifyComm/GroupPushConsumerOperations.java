/*
 * Adds delivery of a single Any event and a disconnect call to the inherited offer_change
 * operation.
 */
package com.gallerel.corba.IT_NotifyComm;

public interface GroupPushConsumerOperations 
   extends GroupNotifyPublishOperations
{
   public void push(org.omg.CORBA.Any data);
   public void disconnect_push_consumer();
} // End interface GroupPushConsumerOperations
