/*
 * Declares push of an Any event and consumer disconnect, on top of offer_change.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.Any;

public interface GroupPushConsumerOperations extends com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishOperations
    {
    void push(Any data);
    void disconnect_push_consumer();
}
