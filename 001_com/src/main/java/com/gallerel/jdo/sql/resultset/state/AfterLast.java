/*
 * Result-set state past the last row. next returns false, only isAfterLast reports true, and
 * beforeFirst goes back to BeforeFirst, the state in which ResultSetProxyFactory starts a new
 * proxy.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.StateMachine;

import java.sql.SQLException;

/**
 * AfterLast
 */
public class AfterLast
    extends BaseResultSetState
{
    /**
     * Clears the row iterator and current row so no row stays visible past the end.
     */
    public void onEntry(StateMachine machine)
    {
        setIterator(machine, null);
        setRow(machine, null);
    }

    public boolean next(StateMachine machine) 
         throws SQLException
    {
        return false;
    }

    public boolean isBeforeFirst(StateMachine machine)
        throws SQLException
    {
        return false;
    }
    
    public boolean isFirst(StateMachine machine) 
        throws SQLException
    {
        return false;
    }

    public boolean isAfterLast(StateMachine machine) 
        throws SQLException
    {
        return true;
    }

    public boolean isLast(StateMachine machine) 
        throws SQLException
    {
        return false;
    }

    public void beforeFirst(StateMachine machine)
        throws SQLException
    {
        machine.changeState(BeforeFirstSingleton.getInstance());
    }
}
