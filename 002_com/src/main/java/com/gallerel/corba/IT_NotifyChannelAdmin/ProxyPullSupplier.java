/*
 * Joins ProxyPullSupplierOperations, NotifyProxySupplier and the standard pull-supplier type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface ProxyPullSupplier
    extends ProxyPullSupplierOperations, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.ProxyPullSupplier
{
}
