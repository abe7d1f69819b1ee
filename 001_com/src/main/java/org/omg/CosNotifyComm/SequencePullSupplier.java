/*
 * Object reference type combining sequence pull supplier operations with NotifySubscribe.
 */
package org.omg.CosNotifyComm;

public interface SequencePullSupplier extends SequencePullSupplierOperations, NotifySubscribe
{
} // interface SequencePullSupplier
