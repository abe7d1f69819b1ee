/*
 * Declares every CosTransactions Control, Coordinator, Terminator and RecoveryCoordinator
 * operation plus three of its own. A Transaction servant must implement all of them, and
 * TransactionPOA dispatches the three new ones.
 */
package com.gallerel.corba.IT_OTS_Lite;

/**
 *	Generated from IDL interface "Transaction"
 */


public interface TransactionOperations
	extends org.omg.CosTransactions.ControlOperations,
		org.omg.CosTransactions.CoordinatorOperations,
		org.omg.CosTransactions.TerminatorOperations,
		org.omg.CosTransactions.RecoveryCoordinatorOperations
{

	// Operations
	public void get_resource_info(org.omg.CosTransactions.ResourceHolder resource,org.omg.CORBA.IntHolder resource_status)
		;
	public int get_timeout()
		;
	public boolean remove_resource(org.omg.CosTransactions.Resource resource)
		;
}
