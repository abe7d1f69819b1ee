/*
 * Object reference type that combines push-style event delivery with the inherited offer_change
 * operation.
 */
package com.gallerel.corba.IT_NotifyComm;

public interface GroupPushConsumer 
   extends GroupPushConsumerOperations, GroupNotifyPublish
{
} // End interface GroupPushConsumer
