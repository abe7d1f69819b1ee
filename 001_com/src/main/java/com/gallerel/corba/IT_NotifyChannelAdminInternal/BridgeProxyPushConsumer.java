/*
 * Combines the bridge sink-endpoint, proxy-consumer and QoS-admin contracts into one CORBA
 * reference type that declares nothing of its own.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumer;
import com.gallerel.messaging.IT_NotifyBridge.SinkEndpoint;

import org.omg.CosNotification.QoSAdmin;

public interface BridgeProxyPushConsumer
    extends BridgeProxyPushConsumerOperations,
            SinkEndpoint,
            IT_ProxyConsumer,
            QoSAdmin
{
}
