/*
 * Cursor state before any row has been read. Entering it restarts iteration over the whole result
 * list and clears the current row. next then moves to First, or straight to AfterLast when the
 * list is empty.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.StateMachine;

import java.sql.SQLException;
import java.util.Iterator;

public class BeforeFirst
    extends BaseResultSetState
{

    /**
     * Takes a new iterator instead of resetting the old one. Every entry, for example beforeFirst
     * called from First, therefore starts again at row 0.
     */
    public void onEntry(StateMachine theStateMachine)
    {
        setIterator(theStateMachine,getResults(theStateMachine).iterator());
        setRow(theStateMachine, null );
    }

    public boolean isBeforeFirst(StateMachine theStateMachine)
        throws SQLException
    {
        return true;
    }

    public boolean isFirst(StateMachine theStateMachine)
        throws SQLException
    {
        return  false;
    }

    public boolean isAfterLast(StateMachine theStateMachine)
        throws SQLException
    {
        return  false;
    }

    /**
     * No row has been taken from the fresh iterator yet, so this is true only when the result list
     * is empty.
     */
    public boolean isLast(StateMachine theStateMachine)
        throws SQLException
    {
        Iterator anIterator = getIterator(theStateMachine);

        return !anIterator.hasNext();
    }
    
    /**
     * The cursor is already before the first row, so nothing changes and no new iterator is made.
     */
    public void beforeFirst(StateMachine theStateMachine)
        throws SQLException
    {
    }

    /**
     * Does not fetch the row itself, because First.onEntry takes it from the iterator. The hasNext
     * check here ensures that call has a row to read.
     */
    public boolean next(StateMachine theStateMachine)
        throws SQLException
    {
        Iterator anIterator = getIterator(theStateMachine);

        if ( anIterator.hasNext() )
        {
            theStateMachine.changeState(FirstSingleton.getInstance());
    
            return true;
        }
        else
        {
            theStateMachine.changeState(AfterLastSingleton.getInstance());
    
            return false;
        }

    }
};
