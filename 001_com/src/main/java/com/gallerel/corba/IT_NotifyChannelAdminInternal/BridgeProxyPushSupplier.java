/*
 * Combines the bridge source-endpoint, proxy-supplier and QoS-admin contracts into one CORBA
 * reference type with no extra members.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplier;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint;

import org.omg.CosNotification.QoSAdmin;

public interface BridgeProxyPushSupplier
    extends BridgeProxyPushSupplierOperations,
            SourceEndpoint,
            IT_ProxySupplier,
            QoSAdmin
{
}
