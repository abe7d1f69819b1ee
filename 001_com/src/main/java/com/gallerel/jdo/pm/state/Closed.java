/*
 * End state: entering it drops the machine's user object. Afterwards isClosed answers true and
 * other calls throw.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.util.StateMachine;

public class Closed extends BasePersistenceManagerState
{
	public void onEntry(StateMachine stateMachine)
	{
		stateMachine.setMachineUserObject(null);
	}
	public boolean isClosed(StateMachine stateMachine) {
			return true;
	}
}
