package org.omg.CosNotifyComm;

/**
 *	Generated from IDL interface "StructuredPullSupplier"
 *	
*/

public interface StructuredPullSupplier
	extends StructuredPullSupplierOperations, NotifySubscribe
{
} // interface StructuredPullSupplier
