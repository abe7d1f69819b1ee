/*
 * Cursor state on any row after the first. Each entry pulls the next row from the shared iterator,
 * and next enters this same state again while rows remain. When the list runs out, the cursor
 * moves to AfterLast. For a three-row result, rows 1 and 2 are both read in this state.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.StateMachine;

import java.sql.SQLException;
import java.util.Iterator;

public class SomewhereInTheMiddle
    extends BaseResultSetState
{
    public void onEntry(StateMachine theStateMachine)
    {
        // Runs on every entry, including a change from this state to itself. That repeated call is
        // what advances the cursor by one row each time.
        setRow( theStateMachine, (Object[])getIterator(theStateMachine).next() );
    }
    
    public boolean isBeforeFirst(StateMachine theStateMachine)
        throws SQLException
    {
        return  false;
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
     * Reports true on the final row. With three rows it is false at row 1 and true at row 2.
     */
    public boolean isLast(StateMachine theStateMachine)
        throws SQLException
    {
        Iterator anIterator = getIterator(theStateMachine);

        return !anIterator.hasNext();
    }
    
    public void beforeFirst(StateMachine theStateMachine)
        throws SQLException
    {
        theStateMachine.changeState(BeforeFirstSingleton.getInstance());
    }

    public boolean next(StateMachine theStateMachine)
        throws SQLException
    {
        Iterator anIterator = getIterator(theStateMachine);

        if ( anIterator.hasNext() )
        {
            // Changing to the state that is already current must still run onEntry. Otherwise the
            // row would not advance, and next would keep returning the same row.
            theStateMachine.changeState(SomewhereInTheMiddleSingleton.getInstance());
    
            return true;
        }
        else
        {
            theStateMachine.changeState(AfterLastSingleton.getInstance());
    
            return false;
        }

    }
    /**
     * Uses the same 1-based rule as First. Column 2 reads row[1], and an index outside 1 to the
     * row length throws ArrayIndexOutOfBoundsException.
     */
    public Object getObject(StateMachine theStateMachine,
                     int theColumn)
            throws SQLException
    {
        return getResultSetUserObject(theStateMachine).getRow()[theColumn-1];
    }
};
