/*
 * Iterator state before any data is fetched. The first hasNext or next asks the persistence
 * manager's state manager for an extent iterator over the owner's candidate class and subclass
 * flag, and installs that iterator as the new state.
 */
package com.gallerel.jdo.extent.iterator.state;

import com.gallerel.jdo.pm.PersistenceManagerInternal;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.jdo.Extent;

public class Inactive extends BaseIteratorState {
    public boolean hasNext(){
        getMachine().changeState(
        ((PersistenceManagerInternal)((Extent)getOwner()).getPersistenceManager()).getStateManagerImpl(((Extent)getOwner()).getCandidateClass()).getExtentIterator(
                ((Extent)getOwner()).getCandidateClass(), ((Extent)getOwner()).hasSubclasses()
        ));

        // Asks the machine rather than this object, so the newly installed state answers.
        return ((Iterator)getMachine()).hasNext();
    }

    /**
     * Starts the fetch as hasNext does, then takes the element from the newly installed iterator.
     */
    public Object next(){
        hasNext();
        return ((Iterator)getMachine()).next();
    }

    public void remove(){
        throw new UnsupportedOperationException();
    }

    /**
     * Closing before any fetch skips the store and goes straight to Closed.
     */
    public void close(){
        getMachine().changeState(new Closed());
    }
}
