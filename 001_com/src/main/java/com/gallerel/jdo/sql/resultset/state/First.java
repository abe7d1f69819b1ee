/*
 * Cursor state on the first row. Entering it pulls one row from the shared iterator into the
 * current row. next then moves to SomewhereInTheMiddle, or to AfterLast when no rows remain, and
 * beforeFirst rewinds. With two rows, one next reaches First on row 0, a second next reads row 1,
 * and a third returns false.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.StateMachine;

import java.sql.SQLException;
import java.util.Iterator;

public class First
    extends BaseResultSetState
{
    /**
     * Relies on the caller having seen hasNext return true. With an exhausted iterator, next()
     * throws NoSuchElementException. Each element must be an Object[], or the cast fails with
     * ClassCastException.
     */
    public void onEntry(StateMachine theStateMachine)
    {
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
        return  true;
    }

    public boolean isAfterLast(StateMachine theStateMachine)
        throws SQLException
    {
        return  false;
    }

    /**
     * This row has already been taken, so isLast is true when no further row is waiting. A one-row
     * result returns true here.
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

 
    /**
     * As in BeforeFirst, the move itself does not read the row. The onEntry of the target state
     * takes it, and returning true means a new current row is in place.
     */
    public boolean next(StateMachine theStateMachine)
        throws SQLException
    {
        Iterator anIterator = getIterator(theStateMachine);

        if ( anIterator.hasNext() )
        {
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
     * Columns are 1-based. Column 1 reads row[0]; column 0, or one past the row length, throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getObject(StateMachine theStateMachine,
                            int theColumn)
        throws SQLException
    {
        return getResultSetUserObject(theStateMachine).getRow()[theColumn-1];
    }
};
