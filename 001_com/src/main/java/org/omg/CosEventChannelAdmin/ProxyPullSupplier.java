/*
 * Combines proxy-specific operations with the CosEventComm PullSupplier object interface.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CosEventComm.PullSupplier;

public interface ProxyPullSupplier 
	extends ProxyPullSupplierOperations, PullSupplier

 
{ }
