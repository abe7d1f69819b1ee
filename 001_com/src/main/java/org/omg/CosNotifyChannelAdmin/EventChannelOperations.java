/*
 * Declares the Java operations of the notification EventChannel, adding to the inherited
 * event-channel, QoS and admin-property operations: creating consumer and supplier admins under a
 * filter-group operator with ids returned through IntHolder, looking them up by id with
 * AdminNotFound on failure, listing ids, default admins and filter factory, and the owning
 * factory.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CosNotification.AdminPropertiesAdminOperations;
import org.omg.CosNotification.QoSAdminOperations;
import org.omg.CosNotifyFilter.FilterFactory;

/**
*	Generated from IDL interface "EventChannel"
*/

public interface EventChannelOperations
	extends QoSAdminOperations, AdminPropertiesAdminOperations, org.omg.CosEventChannelAdmin.EventChannelOperations
{
	FilterFactory default_filter_factory();
	SupplierAdmin new_for_suppliers(InterFilterGroupOperator op,IntHolder id_assigned);
	ConsumerAdmin new_for_consumers(InterFilterGroupOperator op,IntHolder id_assigned);
	int[] get_all_consumeradmins();
	int[] get_all_supplieradmins();
	ConsumerAdmin get_consumeradmin(int id)
		throws AdminNotFound;
	SupplierAdmin get_supplieradmin(int id)
		throws AdminNotFound;
	ConsumerAdmin default_consumer_admin();
	SupplierAdmin default_supplier_admin();
	EventChannelFactory MyFactory();
}
