/*
 * Combines the extended and the standard push-supplier proxy operation sets into one CORBA object
 * type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface ProxyPushSupplier extends ProxyPushSupplierOperations ,NotifyProxySupplier,org.omg.CosNotifyChannelAdmin.ProxyPushSupplier{
}
