/*
 * Declares pushing a batch of structured events and sequence consumer disconnect, alongside
 * inherited offer_change.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CosNotification.StructuredEvent;

public interface GroupSequencePushConsumerOperations extends com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishOperations
    {
    void push_structured_events(StructuredEvent[] notifications);
    void disconnect_sequence_push_consumer();
}
