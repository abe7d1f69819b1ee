/*
 * Models a deleted persistent instance that waits for the end of the transaction. Commit makes it
 * transient, rollback sends it down the load-required path to hollow, and any other status leaves
 * it deleted.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.StateMachine;

import javax.transaction.Status;

public class PersistentDeleted extends BaseInstanceState{
	public void beforeCompletion(StateMachine machine){

	}
	public void afterCompletion(StateMachine machine, int status){
		if (status == Status.STATUS_COMMITTED) {
			machine.changeState(TransientSingleton.getInstance());
		} else
		if (status == Status.STATUS_ROLLEDBACK) {
			machine.changeState(LoadRequiredOnTheWayToHollowSingleton.getInstance());
		}
	}
	public boolean isPersistent(StateMachine machine) {
		return true;
	}

}
