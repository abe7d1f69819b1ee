/*
 * Methods a structured-event consumer implements: one event per push, a disconnect call, and the
 * inherited offer_change.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.StructuredEvent;

public interface GroupStructuredPushConsumerOperations extends GroupNotifyPublishOperations
{
    public void push_structured_event(StructuredEvent notification);
    public void disconnect_structured_push_consumer();
} // end GroupStructuredPushConsumerOperations
