/*
 * A transient state that differs from the base only by reporting that it is not persistent.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.StateMachine;

public class TransientClean extends BaseInstanceState
{

	public boolean isPersistent(StateMachine machine) {
		return false;
	}

}
