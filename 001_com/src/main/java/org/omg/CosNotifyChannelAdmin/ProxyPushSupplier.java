package org.omg.CosNotifyChannelAdmin;

/**ProxyPushSupplier interface
 *
 * This interface defines the operations, following the OMG standard,
 * that admit to a consumer connect to a ProxyPushSupplier object.  The
 * ProxyPushSupplier represents the interface for performing supplier
 * functions.  Supplier clients must obtain a proxy consumer to connect
 * to the channel.
 *
 * @see ProxyPushSupplierPOA
 */

public interface ProxyPushSupplier
	extends ProxyPushSupplierOperations,
	org.omg.CosNotifyChannelAdmin.ProxySupplier,
	org.omg.CosNotifyComm.PushSupplier
{
} // interface ProxyPushSupplier
