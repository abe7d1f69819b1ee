/*
 * Models an instance that was made persistent and then deleted in the same transaction. Reading or
 * writing a field, or making it nontransactional or transient, moves it to the error state.
 * Calling make-persistent, delete or make-transactional again changes nothing. Every completion
 * status, not only commit or rollback, makes it transient.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.StateMachine;

public class PersistentNewDeleted extends BaseInstanceState{
	public void makePersistent(StateMachine machine){

	}
	public void deletePersistent(StateMachine machine){

	}
	public void makeTransactional(StateMachine machine){

	}
	public void makeNontransactional(StateMachine machine){
		machine.changeState(ERRORSingleton.getInstance());
	}
	public void makeTransient(StateMachine machine){
		machine.changeState(ERRORSingleton.getInstance());
	}
	public void beforeCompletion(StateMachine machine){

	}
	public void afterCompletion(StateMachine machine, int status){
		machine.changeState(TransientSingleton.getInstance());
	}
	public void readField(StateMachine machine, int field_num){
		machine.changeState(ERRORSingleton.getInstance());
	}
	public void writeField(StateMachine machine, int field_num){
		machine.changeState(ERRORSingleton.getInstance());
	}
	public boolean isPersistent(StateMachine machine) {
		return true;
	}

}
