/*
 * Replicator operations: push takes an Any, and five accessors each return another interface.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;

public interface ReplicatorOperations
{
	void push(Any value);
	AdminWrite admin_write_if();
	LinkWrite link_write_if();
	MasterPull master_pull_if();
	SlavePush slave_push_if();
	ServiceTypeRepositoryWrite repos_write_if();
}
