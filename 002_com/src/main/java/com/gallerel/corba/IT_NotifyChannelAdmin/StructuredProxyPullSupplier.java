/*
 * Object reference type combining its own operations, the local proxy supplier and the standard
 * interface.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface StructuredProxyPullSupplier
	extends StructuredProxyPullSupplierOperations, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplier
{
}
