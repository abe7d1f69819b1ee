/*
 * Object reference type combining its own operations, the local proxy supplier and the standard
 * interface.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface SequenceProxyPushSupplier
	extends SequenceProxyPushSupplierOperations, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier
{
}
