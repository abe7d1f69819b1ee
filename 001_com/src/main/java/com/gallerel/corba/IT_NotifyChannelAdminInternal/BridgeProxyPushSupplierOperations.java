/*
 * Gathers the source-endpoint, proxy-supplier and QoS-admin operation signatures into one
 * interface.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplierOperations;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpointOperations;

import org.omg.CosNotification.QoSAdminOperations;

public interface BridgeProxyPushSupplierOperations
    extends SourceEndpointOperations,
            IT_ProxySupplierOperations,
            QoSAdminOperations
{
}
