/*
 * Terminal cursor state. Entering it drops the iterator and the current row, and every public
 * operation except close then throws.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.StateMachine;

public class Closed
    extends BaseResultSetState
{

    public void onEntry(StateMachine theStateMachine)
    {
        setIterator(theStateMachine,null);
        setRow(theStateMachine, null );
    }

};
