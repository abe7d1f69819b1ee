/*
 * On entry, registers the state machine with the current transaction as a synchronization; all
 * other events use the base handling.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.transaction.SynchronizationInternal;
import com.gallerel.jdo.util.StateMachine;

public class RegisterWithTx extends BaseInstanceState
{

	public void onEntry(StateMachine machine){
		currentTransaction(machine).addSynchronization((SynchronizationInternal)machine);
	}

}
