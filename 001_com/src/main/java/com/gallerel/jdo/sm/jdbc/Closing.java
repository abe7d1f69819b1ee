/*
 * A transitional state manager state. On entry it closes the PersistenceCapableDetail stored as
 * the backend user object of the machine's state manager user object. It then moves the same
 * machine straight to the shared Closed state.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.sm.state.BaseStateManagerState;
import com.gallerel.jdo.util.StateMachine;

public class Closing extends BaseStateManagerState {
    PersistenceCapableDetail getPersistenceCapableDetail(final StateMachine machine) {
        return (PersistenceCapableDetail)getStateManagerUserObject(machine).getBackendUserObject();
    }

    public void onEntry(StateMachine machine) {
        getPersistenceCapableDetail(machine).close();
        machine.changeState(ClosedSingleton.getInstance());
    }

}
