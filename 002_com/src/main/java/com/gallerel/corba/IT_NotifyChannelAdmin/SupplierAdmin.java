/*
 * Object reference type joining its own operations with the standard SupplierAdmin interface; adds
 * nothing.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

public interface SupplierAdmin
	extends SupplierAdminOperations, org.omg.CosNotifyChannelAdmin.SupplierAdmin
{
}
