/*
 * Joins the group structured connect operation with StructuredProxyPushSupplier into one remote
 * type.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface GroupStructuredProxyPushSupplier
    extends GroupStructuredProxyPushSupplierOperations, StructuredProxyPushSupplier {
}
