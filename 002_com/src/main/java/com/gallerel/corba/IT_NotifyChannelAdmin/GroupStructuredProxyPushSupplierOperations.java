/*
 * Adds to StructuredProxyPushSupplierOperations a way to connect a GroupStructuredPushConsumer,
 * which may fail with the standard AlreadyConnected or TypeError exceptions.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;

public interface GroupStructuredProxyPushSupplierOperations
    extends StructuredProxyPushSupplierOperations {

    void connect_group_structured_push_consumer(GroupStructuredPushConsumer pushConsumer)
        throws AlreadyConnected, TypeError;
}
