/*
 * Joins the sequence push supplier operations with NotifySubscribe into one CORBA interface.
 */
package org.omg.CosNotifyComm;

public interface SequencePushSupplier
	extends SequencePushSupplierOperations, NotifySubscribe
{
} // interface SequencePushSupplier
