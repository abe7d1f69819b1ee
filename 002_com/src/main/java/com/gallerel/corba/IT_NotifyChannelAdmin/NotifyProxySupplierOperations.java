/*
 * Adds two queries to the inherited proxy-supplier operations: one returning an EventType array
 * and one returning an ObtainInfoMode.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CosNotification.EventType;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ProxySupplierOperations;

public interface NotifyProxySupplierOperations
    extends IT_ProxySupplierOperations, ProxySupplierOperations
{
    public EventType[] obtain_subscription_types_for_proxy();
    public ObtainInfoMode update_mode();
}
