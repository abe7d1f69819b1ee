/*
 * A terminal state manager state that, on entry, sets the machine's user object to null.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.sm.state.BaseStateManagerState;
import com.gallerel.jdo.util.StateMachine;

public class Closed extends BaseStateManagerState {
    public void onEntry(final StateMachine machine) {
        machine.setMachineUserObject(null);
    }

}
