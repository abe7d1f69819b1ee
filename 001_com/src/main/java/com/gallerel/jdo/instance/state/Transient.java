/*
 * Models an instance that no persistence manager manages. Entering this state unregisters the
 * instance from its persistence manager, if one is found, and then detaches its state manager.
 * Making it persistent starts the new state, making it transactional moves to transient-clean, and
 * deleting it leads to the error state.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.util.StateMachine;

public class Transient extends BaseInstanceState{

	public void onEntry(StateMachine machine){
		try {
			// An instance with no internal persistence manager has nothing to unregister, so that
			// exception is ignored and detaching still happens.
			getPersistenceManagerInternal(machine).unregisterInstance((PersistenceCapableInternal)getPersistenceCapable(machine));
		} catch (NoPersistenceManagerInternalException e) {
		}
		getPersistenceCapable(machine).jdoReplaceStateManager(null);
	}
	public void makePersistent(StateMachine machine){
		machine.changeState(PersistentNewSingleton.getInstance());
	}
	public void deletePersistent(StateMachine machine){
		machine.changeState(ERRORSingleton.getInstance());
	}
	public void makeTransactional(StateMachine machine){
		machine.changeState(TransientCleanSingleton.getInstance());
	}
	public void makeTransient(StateMachine machine){
	}
	public void beforeCompletion(StateMachine machine){

	}
	public void afterCompletion(StateMachine machine, int status){

	}

	public void readField(StateMachine machine, int field_num){

	}
	public void writeField(StateMachine machine, int field_num){

	}
	public boolean isPersistent(StateMachine machine) {
		return false;
	}

}
