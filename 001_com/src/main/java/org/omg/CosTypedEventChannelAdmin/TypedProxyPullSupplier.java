/*
 * Combines proxy pull supplier operations with the untyped proxy and typed pull supplier
 * interfaces.
 */
package org.omg.CosTypedEventChannelAdmin;

public interface TypedProxyPullSupplier extends TypedProxyPullSupplierOperations, org.omg.CosEventChannelAdmin.ProxyPullSupplier, org.omg.CosTypedEventComm.TypedPullSupplier
{
} // interface TypedProxyPullSupplier
