/*
 * Reference type joining pull-supplier proxy operations with the proxy-supplier and pull-supplier
 * interfaces.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosNotifyComm.PullSupplier;

public interface ProxyPullSupplier extends ProxyPullSupplierOperations, ProxySupplier, PullSupplier
{
}
