/*
 * Passing state whose entry refreshes the object's flags and then moves straight on to Hollow.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.StateMachine;

public class LoadRequiredOnTheWayToHollow extends BaseInstanceState {
    public byte replacingFlags(StateMachine machine){
        return 1;
    }

    public void onEntry(StateMachine machine){
        getPersistenceCapable(machine).jdoReplaceFlags();
        machine.changeState(HollowSingleton.getInstance());

    }

}
