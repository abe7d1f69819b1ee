/*
 * Models an instance made persistent in the current transaction. On entry, the class's state
 * manager makes the instance persistent. Then a rollback copy of every managed field is built, the
 * flags are refreshed, and the machine is registered with the current transaction as a
 * synchronization. On commit the retain-values setting picks the next state. On rollback the saved
 * fields are copied back and the instance becomes transient. Leaving the state clears the copy.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.pc.FieldType;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;
import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.transaction.SynchronizationInternal;
import com.gallerel.jdo.util.StateMachine;

import javax.jdo.spi.JDOImplHelper;
import javax.transaction.Status;

public class PersistentNew extends BaseInstanceState{

	@Override
	public byte replacingFlags(StateMachine machine) {
		return 0;
	}

	/**
	 * Counts the managed fields of the class and all its persistence-capable superclasses.
	 */
	private static int managedFieldCount(Class c){
		int count=0;
		// Climbs the persistence-capable superclasses until the helper returns null. For example,
		// a class with 2 fields whose superclass has 3 gives a count of 5.
		for(Class cx=c;cx!=null;cx=JDOImplHelper.getInstance().getPersistenceCapableSuperclass(cx)){
			count+=JDOImplHelper.getInstance().getFieldNames(cx).length;
		}
		return count;
	}

	public void onEntry(StateMachine machine){
		// The persistence manager comes from the instance itself, so the instance must already
		// report one before this state is entered.
		PersistenceManagerInternal pm=(PersistenceManagerInternal)getPersistenceCapable(machine).jdoGetPersistenceManager();
		Class c=getPersistenceCapable(machine).getClass();
		try{
			// A failure here stops entry before the rollback copy and transaction registration.
			pm.getStateManagerImpl(c).makePersistent(getPersistenceCapable(machine),(Instance)machine);
		}catch(Throwable t){
			t.printStackTrace();
			// JDO exceptions pass through unchanged. Anything else is wrapped as a fatal internal
			// exception, and a null message becomes the text "null".
			if(t instanceof javax.jdo.JDOException)throw (javax.jdo.JDOException)t;
			throw new javax.jdo.JDOFatalInternalException(String.valueOf(t.getMessage()),t);
		}
		// The rollback copy is a fresh instance of the same class, made with the state manager
		// that the persistence manager returns for this instance.
		setRollBack(machine,getPersistenceCapable(machine).jdoNewInstance(pm.getStateManagerImpl(getPersistenceCapable(machine))));
		// Field numbers 0 to count-1 span the whole class hierarchy. With a count of 5, fields 0
		// to 4 are each provided and then copied into the rollback copy in one call.
		int count=managedFieldCount(getPersistenceCapable(machine).getClass());
		int[] fields_nums=new int[count];
		for(int i=0;i<count;i++){
			getPersistenceCapable(machine).jdoProvideField(i);
			fields_nums[i]=i;
		}
		getRollBack(machine).jdoCopyFields(getPersistenceCapable(machine),fields_nums);
		getPersistenceCapable(machine).jdoReplaceFlags();
		currentTransaction(machine).addSynchronization((SynchronizationInternal)machine);
	}

	public boolean isLoaded(StateMachine machine, int field_num){
		return false;
	}

	public void onExit(StateMachine machine){
		// The rollback copy exists only while the instance is in this state, whichever state comes
		// next.
		setRollBack(machine, null);
	}
	public void makePersistent(StateMachine machine){}
	public void deletePersistent(StateMachine machine){
		machine.changeState(PersistentNewDeletedSingleton.getInstance());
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
	public void afterBegin(StateMachine machine){

	}
	public void beforeCompletion(StateMachine machine){
		// Provides the default-fetch-group fields by index, the same pass the dirty state makes
		// before completion.
		FieldType[] fields=PersistenceCapableHelperSingleton.getInstance(getPersistenceCapable(machine).getClass()).getFieldTypes();
		for(int i=0;i<fields.length;i++){
			if(fields[i].isPartOfDefaultFetchGroup()){
				getPersistenceCapable(machine).jdoProvideField(i);
			}
		}
	}
	/**
	 * On rollback, the fields of the class and all its persistence-capable superclasses are restored.
	 */
	public void afterCompletion(StateMachine machine, int status){
		if (status == Status.STATUS_COMMITTED) {
			if ( getRetainValues(machine) ) {
				machine.changeState(PersistentNontransactionalSingleton.getInstance());
			} else
				machine.changeState(LoadRequiredOnTheWayToHollowSingleton.getInstance());
		} else
		if (status == Status.STATUS_ROLLEDBACK) {
			// Uses the same hierarchy-wide field range that onEntry saved, so every saved value is
			// copied back before each field is provided again. Statuses other than commit and
			// rollback leave the state unchanged.
			int count=managedFieldCount(getPersistenceCapable(machine).getClass());
			int[] fields_nums=new int[count];
			for(int i=0;i<count;i++)fields_nums[i]=i;
			getPersistenceCapable(machine).jdoCopyFields(getRollBack(machine),fields_nums);
			for(int i=0;i<count;i++){
				getPersistenceCapable(machine).jdoProvideField(i);
			}
			machine.changeState(TransientSingleton.getInstance());
			return;
		}
	}
	public boolean isNew(StateMachine machine) {
		return true;
	}
	public boolean isPersistent(StateMachine machine) {
		return true;
	}
}
