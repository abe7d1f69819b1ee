/*
 * Joins the group connect operation with ProxyPushSupplier into one remote type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface GroupProxyPushSupplier
    extends GroupProxyPushSupplierOperations, ProxyPushSupplier {
}
