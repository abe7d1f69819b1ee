/*
 * State after begin. Entering it calls afterBegin on every registered listener in the order added,
 * and commit or rollback moves the machine to Committing or RollingBack.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.transaction.SynchronizationInternal;
import com.gallerel.jdo.util.StateMachine;

import java.util.Iterator;

public class Active extends BaseActiveTransactionState {

    public void onEntry(StateMachine stateMachine) {
        Iterator iter = getTransactionProperties(stateMachine).getSynchronizations().iterator();
        while (iter.hasNext()) {
            ((SynchronizationInternal)iter.next()).afterBegin();
        }
    }

    public void commit(StateMachine stateMachine) {
        stateMachine.changeState(CommittingSingleton.getInstance());
    }

    public void rollback(StateMachine stateMachine) {
        stateMachine.changeState(RollingBackSingleton.getInstance());
    }
}
