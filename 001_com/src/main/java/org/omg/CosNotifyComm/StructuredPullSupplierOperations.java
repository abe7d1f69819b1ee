/*
 * Operations of a structured-event pull supplier, together with the inherited subscription
 * operations.
 */
package org.omg.CosNotifyComm;

import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.StructuredEvent;

/**
 *	Generated from IDL interface "StructuredPullSupplier"
 *	
*/

public interface StructuredPullSupplierOperations
	extends NotifySubscribeOperations
{

	void disconnect_structured_pull_supplier();

	/* operations  */
	StructuredEvent pull_structured_event() throws Disconnected;
	/**
	 * The implementation sets the holder to report whether an event was returned.
	 */
	StructuredEvent try_pull_structured_event(org.omg.CORBA.BooleanHolder has_event) throws Disconnected;
} // interface StructuredPullSupplierOperations
