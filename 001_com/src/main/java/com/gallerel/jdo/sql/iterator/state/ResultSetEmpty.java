/*
 * Final iterator state: hasNext is false, next throws NoSuchElementException, and close does
 * nothing because the iterator is already finished.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.util.StateMachine;

import java.util.NoSuchElementException;

/**
 * ResultSetEmpty
 */
public class ResultSetEmpty
    extends BaseIteratorState
{
    public boolean hasNext(StateMachine machine)
    {
        return false;
    }

    public Object next(StateMachine machine)
    {
        throw new NoSuchElementException();
    }

    public void close(StateMachine machine)
    {
    }
}
