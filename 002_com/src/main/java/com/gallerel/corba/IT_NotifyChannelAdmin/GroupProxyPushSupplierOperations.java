/*
 * Adds to ProxyPushSupplierOperations a way to connect a GroupPushConsumer, which can fail with
 * the standard AlreadyConnected or TypeError exceptions.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import com.gallerel.corba.IT_NotifyComm.GroupPushConsumer;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;

public interface GroupProxyPushSupplierOperations
    extends ProxyPushSupplierOperations {

    void connect_group_any_push_consumer(GroupPushConsumer pushConsumer)
        throws AlreadyConnected, TypeError;
}
