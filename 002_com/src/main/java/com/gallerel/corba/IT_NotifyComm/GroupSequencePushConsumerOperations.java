/*
 * Adds delivery of structured events as one array, and a disconnect call, to the inherited
 * offer_change operation.
 */
package com.gallerel.corba.IT_NotifyComm;

public interface GroupSequencePushConsumerOperations 
   extends GroupNotifyPublishOperations
{
   public void push_structured_events(org.omg.CosNotification.StructuredEvent[] notification);
   public void disconnect_sequence_push_consumer();
} // End interface GroupSequencePushConsumerOperations
