/*
 * Pull-supplier remote type that combines its own operations, subscription changes and the
 * event-service pull supplier.
 */
package org.omg.CosNotifyComm;

public interface PullSupplier extends PullSupplierOperations,
		NotifySubscribe, org.omg.CosEventComm.PullSupplier {
} // interface PullSupplier
