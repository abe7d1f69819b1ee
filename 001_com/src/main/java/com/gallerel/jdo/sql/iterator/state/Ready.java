/*
 * Iterator state between rows. hasNext advances the result set by one row and switches to HasNext
 * if a row exists or to ResultSetEmpty if not. It then asks the machine again, so the new state
 * gives the answer.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.util.StateMachine;

import java.sql.SQLException;
import java.util.Iterator;

import javax.jdo.JDOFatalDataStoreException;

/**
 * Ready
 */
public class Ready
    extends BaseIteratorState
{
    public boolean hasNext(StateMachine machine)
    {
        try {
            if (getOwner(machine).getResultSet().next()) {
                machine.changeState(HasNextSingleton.getInstance());
            }
            else {
                machine.changeState(ResultSetEmptySingleton.getInstance());
            }
            return ((Iterator) machine).hasNext();
        }
        catch (SQLException ex) {
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[] { ex });
        }
    }

    public Object next(StateMachine machine)
    {
        // Advances first. For rows A and B: next yields A and returns to Ready, a second next
        // advances to B, and a third finds no row and throws NoSuchElementException.
        hasNext(machine);
        return ((Iterator) machine).next();
    }
}
