/*
 * Models a persistent instance that is in a transaction and has no written fields, and moves the
 * instance's state machine to a shared state object on each lifecycle event. A field write moves
 * it to the dirty state and deletion moves it to the deleted state. Making it nontransactional or
 * transient moves it to those states. At the end of the transaction the retain-values setting
 * picks the next state.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.StateMachine;

import javax.transaction.Status;

public class PersistentClean extends BaseInstanceState
{
	@Override
	public byte replacingFlags(StateMachine machine) {
		// After the cast the byte value is -1, not 255.
		return (byte)0xff;
	}

	public boolean isLoaded(StateMachine machine, int field_num){
		return false;
	}

	public void onEntry(StateMachine machine){
		// The flags are refreshed each time this state is entered.
		getPersistenceCapable(machine).jdoReplaceFlags();
	}

	public void makePersistent(StateMachine machine){

	}
	public void deletePersistent(StateMachine machine){
		machine.changeState(PersistentDeletedSingleton.getInstance());
	}

	public void makeTransactional(StateMachine machine){

	}

	public void makeNontransactional(StateMachine machine){
		machine.changeState(PersistentNontransactionalSingleton.getInstance());
	}

	public void makeTransient(StateMachine machine){
		machine.changeState(TransientSingleton.getInstance());
	}
	public void beforeCompletion(StateMachine machine){

	}
	public void readField(StateMachine machine, int field_num){
			
	}
	public void writeField(StateMachine machine, int field_num){
		machine.changeState(PersistentDirtySingleton.getInstance());
	}
	public void afterCompletion(StateMachine machine, int status){
		// Commit and rollback lead to the same next state: nontransactional when values are
		// retained, otherwise the load-required path to hollow. Any other status leaves the state
		// unchanged.
		if (status == Status.STATUS_COMMITTED) {
			if ( getRetainValues(machine) ) {
				machine.changeState(PersistentNontransactionalSingleton.getInstance());
			} else
				machine.changeState(LoadRequiredOnTheWayToHollowSingleton.getInstance());
		} else
		if (status == Status.STATUS_ROLLEDBACK) {
			if ( getRetainValues(machine) ) {
				machine.changeState(PersistentNontransactionalSingleton.getInstance());
			} else
				machine.changeState(LoadRequiredOnTheWayToHollowSingleton.getInstance());
		}
	}
	public boolean isPersistent(StateMachine machine) {
		return true;
	}
}
