package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Joins the extended and the standard sequence pull-supplier proxy operations that a servant must
 * implement.
 */
public interface SequenceProxyPullSupplierOperations extends NotifyProxySupplierOperations,org.omg.CosNotifyChannelAdmin.SequenceProxyPullSupplierOperations{
}
