/*
 * Joins the structured push supplier operations with NotifySubscribe into one remote interface.
 */
package org.omg.CosNotifyComm;

public interface StructuredPushSupplier extends org.omg.CosNotifyComm.StructuredPushSupplierOperations, org.omg.CosNotifyComm.NotifySubscribe{
}
