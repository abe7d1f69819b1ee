/*
 * Reference type combining the structured-event consumer operations with GroupNotifyPublish.
 */
package com.gallerel.corba.IT_NotifyComm;

public interface GroupStructuredPushConsumer extends GroupStructuredPushConsumerOperations, GroupNotifyPublish
{
} // end GroupStructuredPushConsumer
