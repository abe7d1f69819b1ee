/*
 * Models a persistent instance held outside a transaction. Entering this state reloads the
 * default-fetch-group fields and refreshes the flags. During an active transaction, a field read
 * or write moves to the state that loads the default fetch group and registers with the
 * transaction, and the same access is then passed on to the instance. Outside a transaction the
 * access changes nothing.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.pc.FieldType;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;
import com.gallerel.jdo.transaction.SynchronizationInternal;
import com.gallerel.jdo.util.StateMachine;

public class PersistentNontransactional extends BaseInstanceState{
	
	public byte replacingFlags(StateMachine machine) {
		return 0x00;
	}

	/**
	 * Replaces the default-fetch-group fields by index, like the dirty state, so the field types
	 * must be ordered by field number.
	 */
	void loadDefaultFetchGroup(StateMachine machine){
		FieldType[] fields=PersistenceCapableHelperSingleton.getInstance(getPersistenceCapable(machine).getClass()).getFieldTypes();
		for(int i=0;i<fields.length;i++){
			if(fields[i].isPartOfDefaultFetchGroup()){
				getPersistenceCapable(machine).jdoReplaceField(i);
			}
		}
	}

	public void onEntry(StateMachine machine){
		loadDefaultFetchGroup(machine);
		getPersistenceCapable(machine).jdoReplaceFlags();
	}

	public boolean isLoaded(StateMachine machine, int field_num){
		return false;
	}

	public void makeTransient(StateMachine machine){
		machine.changeState(LoadRequiredOnTheWayToTransientSingleton.getInstance());
	}

	public void readField(StateMachine machine, int field_num){
		// The state is switched before the read is passed back to the instance, so the repeated
		// read does not start in this state.
		if(getPersistenceCapable(machine).jdoGetPersistenceManager().currentTransaction().isActive()) {
			machine.changeState(LoadDefaultFetchGroupRegisterWithTxSingleton.getInstance());
			((Instance)machine).readField(field_num);
		}
	}

	public void writeField(StateMachine machine, int field_num){
		if(getPersistenceCapable(machine).jdoGetPersistenceManager().currentTransaction().isActive()) {
			machine.changeState(LoadDefaultFetchGroupRegisterWithTxSingleton.getInstance());
			((Instance)machine).writeField(field_num);
		}
	}

	public boolean isPersistent(StateMachine machine) {
		return true;
	}

	public void deletePersistent(StateMachine machine){
		// The machine is registered before the switch, so the deleted state can later receive the
		// completion callbacks that move it on.
		currentTransaction(machine).addSynchronization((SynchronizationInternal)machine);
		machine.changeState(PersistentDeletedSingleton.getInstance());
	}

}
