/*
 * Passes straight on to RolledBack on entry, so no beforeCompletion callbacks run when a
 * transaction is rolled back.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.StateMachine;

public class RollingBack extends BaseActiveTransactionState {
    public void onEntry(StateMachine stateMachine) {
        stateMachine.changeState(RolledBackSingleton.getInstance());
    }
}
