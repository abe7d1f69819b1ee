/*
 * Combines the extended and the standard sequence pull-supplier proxy operation sets into one
 * CORBA object type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface SequenceProxyPullSupplier extends SequenceProxyPullSupplierOperations ,NotifyProxySupplier,org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplier{
}
