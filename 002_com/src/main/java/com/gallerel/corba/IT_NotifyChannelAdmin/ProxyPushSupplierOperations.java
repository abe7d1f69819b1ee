package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Joins the extended and the standard push-supplier proxy operations that a servant must provide.
 */
public interface ProxyPushSupplierOperations extends NotifyProxySupplierOperations,org.omg.CosNotifyChannelAdmin.ProxyPushSupplierOperations{
}
