/*
 * Joins NotifyProxySupplierOperations with both parent proxy-supplier object types.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CosNotifyChannelAdmin.ProxySupplier;

public interface NotifyProxySupplier
    extends NotifyProxySupplierOperations, IT_ProxySupplier, ProxySupplier
{
}
