/*
 * Extends the public channel operations with delegate variants of admin creation. Each variant
 * takes an existing admin of the same kind as its last argument, returns a new admin, and reports
 * an int through the IntHolder, which callers must supply non-empty holders for.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.SupplierAdmin;

public interface EventChannelOperations
	extends
		com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelOperations
{
	/**
	 * @see com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelOperations#new_for_consumers
	 */
	ConsumerAdmin new_for_consumers_delegate(
		InterFilterGroupOperator operator,
		IntHolder id,
		ConsumerAdmin delegate_admin);
	
	/**
	 * @see com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelOperations#new_for_suppliers
	 */
	SupplierAdmin new_for_suppliers_delegate(
		InterFilterGroupOperator operator,
		IntHolder id,
		SupplierAdmin delegate_admin);

	void compact_db();

}
