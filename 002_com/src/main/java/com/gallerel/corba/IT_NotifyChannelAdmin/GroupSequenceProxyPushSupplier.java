/*
 * Joins the group sequence connect operation with SequenceProxyPushSupplier into one remote type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface GroupSequenceProxyPushSupplier
    extends GroupSequenceProxyPushSupplierOperations, SequenceProxyPushSupplier {
}
