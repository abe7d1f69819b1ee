/*
 * Joins two inherited operation sets for this proxy and declares no operations itself.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface SequenceProxyPushSupplierOperations
	extends NotifyProxySupplierOperations, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations
{
}
