/*
 * Iterator state for a cursor that sits on a row not yet returned. next builds a hollow persistent
 * instance of the collection's candidate class from that row and registers it with the persistence
 * manager.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.instance.InstanceProxyFactorySingleton;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.util.StateMachine;

import java.sql.SQLException;

import javax.jdo.JDOFatalDataStoreException;
import javax.jdo.spi.JDOImplHelper;

/**
 * HasNext
 */
public class HasNext
    extends BaseIteratorState
{
    /**
     * Does not move the cursor, so repeated hasNext calls before next skip no rows.
     */
    public boolean hasNext(StateMachine machine)
    {
        return true;
    }

    public Object next(StateMachine machine)
    {
        try {
            StateManagerInternal sm = 
                getOwner(machine).getPersistenceManager().getStateManagerImpl(getOwner(machine).getCandidateClass());
            PersistenceCapableInternal pc = 
                (PersistenceCapableInternal) JDOImplHelper.getInstance().newInstance(getOwner(machine).getCandidateClass(), sm);
            // Column 1 of the current row becomes the instance's object key.
            pc.jdoIonaSetObjectKey(getOwner(machine).getResultSet().getObject(1));
            getOwner(machine).getPersistenceManager().registerInstance(pc, InstanceProxyFactorySingleton.getInstance().createHollow(pc));
            return pc; 
        }
        catch (SQLException ex) {
            throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[] { ex });
        }
        finally {
            // Runs on success and on failure, so the following call advances the cursor again
            // through Ready.
            machine.changeState(ReadySingleton.getInstance());
        }
    }
}
