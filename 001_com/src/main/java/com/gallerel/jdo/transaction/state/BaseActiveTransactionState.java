/*
 * Common base for Active, Committing, Committed, RollingBack and RolledBack. While one of these is
 * current, changing any of the four mode flags throws JDOUserException and isActive reports true.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.StateMachine;

import javax.jdo.JDOUserException;

public abstract class BaseActiveTransactionState extends BaseTransactionState {

    public void setOptimistic(StateMachine stateMachine, boolean optimistic) {
        // Only these four flags are locked; ignoreCache, the user Synchronization and added
        // listeners can still change mid-transaction.
        throw new JDOUserException();
    }

    public void setNontransactionalRead(StateMachine stateMachine, boolean nontransactionalread) {
        throw new JDOUserException();
    }

    public void setNontransactionalWrite(StateMachine stateMachine, boolean nontransactionalwrite) {
        throw new JDOUserException();
    }

    public void setRetainValues(StateMachine stateMachine, boolean retainValues) {
        throw new JDOUserException();
    }

    public boolean isActive(StateMachine stateMachine) {
        return true;
    }
}
