/*
 * Last step of a commit. On entry it restores the default flags and clears the listeners, then
 * reports STATUS_COMMITTED to each former listener and to the user Synchronization, and then
 * returns to Inactive.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.transaction.Status;
import javax.transaction.Synchronization;

public class Committed extends BaseActiveTransactionState {
    public void onEntry(StateMachine stateMachine) {
        // iterate over the synchronizations and reset the transaction properties, calling the
        // synchronization listeners.
        Collection synchronizations = new LinkedList();
        // The list and the user listener are captured first, because resetToDefault clears the
        // live list and swaps in the no-op listener.
        synchronizations.addAll(getTransactionProperties(stateMachine).getSynchronizations());
        Synchronization sync = getSynchronization(stateMachine);
        getTransactionProperties(stateMachine).resetToDefault();
        Iterator iter = synchronizations.iterator();
        while (iter.hasNext()) {
            ((Synchronization)iter.next()).afterCompletion(Status.STATUS_COMMITTED);
        }
        sync.afterCompletion(Status.STATUS_COMMITTED);
        stateMachine.changeState(InactiveSingleton.getInstance());
    }
}
