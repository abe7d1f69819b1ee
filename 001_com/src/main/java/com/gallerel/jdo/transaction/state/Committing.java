/*
 * Runs beforeCompletion on each registered listener in the order added, then on the user
 * Synchronization, and then moves to Committed. If a callback throws, the move is not reached.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.transaction.Synchronization;

public class Committing extends BaseActiveTransactionState {
    public void onEntry(StateMachine stateMachine) {
        Collection synchronizations = new LinkedList();
        // The loop runs over a copy, so a listener added by a callback neither disturbs this loop
        // nor is called in it.
        synchronizations.addAll(getTransactionProperties(stateMachine).getSynchronizations());
        Synchronization sync = getSynchronization(stateMachine);
        Iterator iter = synchronizations.iterator();
        while (iter.hasNext()) {
            ((Synchronization)iter.next()).beforeCompletion();
        }
        sync.beforeCompletion();
        stateMachine.changeState(CommittedSingleton.getInstance());
    }

    /**
     * A commit whose callback threw stays here until it is rolled back.
     */
    public void rollback(StateMachine stateMachine) {
        stateMachine.changeState(RollingBackSingleton.getInstance());
    }
}
