/*
 * Groups the operation signatures of the sink endpoint, the proxy consumer and QoS admin, with no
 * additions.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumerOperations;
import com.gallerel.messaging.IT_NotifyBridge.SinkEndpointOperations;

import org.omg.CosNotification.QoSAdminOperations;

public interface BridgeProxyPushConsumerOperations
    extends SinkEndpointOperations,
            IT_ProxyConsumerOperations,
            QoSAdminOperations
{
}
