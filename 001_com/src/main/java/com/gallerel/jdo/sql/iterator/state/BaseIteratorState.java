/*
 * Default behaviour for the iterator states: hasNext, next and remove throw IllegalStateException
 * unless a state overrides them, getOwner returns the collection stored as the machine's user
 * object, and close moves to ResultSetEmpty.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.sql.collection.CollectionInternal;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

/**
 * BaseIteratorState
 */
public class BaseIteratorState
    extends BaseSingletonState
{
    public boolean hasNext(StateMachine machine)
    {
        throw new IllegalStateException();
    }

    public Object next(StateMachine machine)
    {
        throw new IllegalStateException();
    }

    /**
     * BeforeBegin, Ready, HasNext and ResultSetEmpty all inherit this, so remove throws in each of
     * them.
     */
    public void remove(StateMachine machine)
    {
        throw new IllegalStateException();
    }

    public CollectionInternal getOwner(StateMachine machine)
    {
        return (CollectionInternal) machine.getMachineUserObject();
    }

    public void close(StateMachine machine)
    {
        machine.changeState(ResultSetEmptySingleton.getInstance());
    }
}
