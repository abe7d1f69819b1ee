/*
 * Starting and ending state. Flags may be changed here, begin moves to Active, and commit or
 * rollback throws.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.StateMachine;

public class Inactive extends BaseTransactionState {

    public void begin(StateMachine stateMachine) {
        stateMachine.changeState(ActiveSingleton.getInstance());
    }

    public boolean isActive(StateMachine stateMachine) {
        return false;
    }
}
