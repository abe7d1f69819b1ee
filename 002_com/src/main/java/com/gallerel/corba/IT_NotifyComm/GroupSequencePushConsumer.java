/*
 * Object reference type that combines batched structured-event delivery with the inherited
 * offer_change operation.
 */
package com.gallerel.corba.IT_NotifyComm;

public interface GroupSequencePushConsumer 
   extends GroupSequencePushConsumerOperations, GroupNotifyPublish
{
} // End interface GroupSequencePushConsumer
