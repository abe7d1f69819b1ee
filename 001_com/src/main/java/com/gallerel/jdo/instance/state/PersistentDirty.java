/*
 * Models a persistent instance whose fields were written inside a transaction. Entering this state
 * reloads the default-fetch-group fields and then refreshes the flags. Before completion the
 * instance provides those same fields. After completion the retain-values setting picks either the
 * nontransactional state or the load-required path to hollow. Deletion moves it to the deleted
 * state, and making it transient moves it to the error state.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.pc.FieldType;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;
import com.gallerel.jdo.util.StateMachine;

import javax.transaction.Status;

public class PersistentDirty extends BaseInstanceState{

	/**
	 * Uses the array index as the field number, so the helper's field types must be ordered by
	 * field number. Only fields marked as part of the default fetch group are replaced.
	 */
	void loadDefaultFetchGroup(StateMachine machine){
		FieldType[] fields=PersistenceCapableHelperSingleton.getInstance(getPersistenceCapable(machine).getClass()).getFieldTypes();
		for(int i=0;i<fields.length;i++){
			if(fields[i].isPartOfDefaultFetchGroup()){
				getPersistenceCapable(machine).jdoReplaceField(i);
			}
		}
	}

	public byte replacingFlags(StateMachine machine) {
		return 0x00;
	}

	public boolean isLoaded(StateMachine machine, int field_num){
		return false;
	}

	public void onEntry(StateMachine machine){
		loadDefaultFetchGroup(machine);
		getPersistenceCapable(machine).jdoReplaceFlags();
	}

	public void makePersistent(StateMachine machine){

	}
	public void deletePersistent(StateMachine machine){
		machine.changeState(PersistentDeletedSingleton.getInstance());
	}
	public void makeTransactional(StateMachine machine){

	}
	public void readField(StateMachine machine, int field_num){

	}
	public void writeField(StateMachine machine, int field_num){

	}
	public void makeTransient(StateMachine machine){
		machine.changeState(ERRORSingleton.getInstance());
	}
	/**
	 * Walks the same default-fetch-group fields as loadDefaultFetchGroup but calls
	 * jdoProvideField, so the instance hands out its values instead of taking new ones.
	 */
	public void beforeCompletion(StateMachine machine){
		FieldType[] fields=PersistenceCapableHelperSingleton.getInstance(getPersistenceCapable(machine).getClass()).getFieldTypes();
		for(int i=0;i<fields.length;i++){
			if(fields[i].isPartOfDefaultFetchGroup()){
				getPersistenceCapable(machine).jdoProvideField(i);
			}
		}
	}
	/**
	 * Rollback is handled like commit: no saved copy is restored here, unlike in the new state.
	 */
	public void afterCompletion(StateMachine machine, int status){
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
