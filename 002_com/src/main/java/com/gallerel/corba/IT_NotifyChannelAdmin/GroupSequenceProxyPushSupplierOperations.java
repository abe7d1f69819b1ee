/*
 * Adds to SequenceProxyPushSupplierOperations a way to connect a GroupSequencePushConsumer, which
 * may fail with the standard AlreadyConnected or TypeError exceptions.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import com.gallerel.corba.IT_NotifyComm.GroupSequencePushConsumer;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;

public interface GroupSequenceProxyPushSupplierOperations
    extends SequenceProxyPushSupplierOperations {

    void connect_group_sequence_push_consumer(GroupSequencePushConsumer pushConsumer)
        throws AlreadyConnected, TypeError;
}
