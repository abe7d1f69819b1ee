/*
 * Object reference type combining push supplier operations, NotifySubscribe and the CosEventComm
 * push supplier.
 */
package org.omg.CosNotifyComm;

public interface PushSupplier extends PushSupplierOperations, NotifySubscribe,org.omg.CosEventComm.PushSupplier
{
} // interface PushSupplier
