/*
 * Extent state while iterators are open. Each iterator call registers a new proxy iterator in the
 * shared collection, close shuts one and drops it, and closeAll shuts every one and returns to the
 * inactive singleton; onExit empties the collection.
 */
package com.gallerel.jdo.extent.state;

import com.gallerel.jdo.extent.ExtentInternal;
import com.gallerel.jdo.extent.iterator.IteratorInternal;
import com.gallerel.jdo.extent.iterator.IteratorProxyFactory;
import com.gallerel.jdo.util.StateMachine;

import java.util.Iterator;

public class Active extends BaseExtentState {
    public void onExit(StateMachine machine) {
        getIterators(machine).clear();
    }


    public void closeAll(StateMachine machine){
        // Closes each iterator without removing it, so the collection is not changed during the
        // loop; onExit empties it later.
        for (Iterator i = getIterators(machine).iterator(); i.hasNext();) {
            ((IteratorInternal)i.next()).close();
        }
        machine.changeState(InactiveSingleton.getInstance());
    }


    public void close(StateMachine machine, Iterator i){
        ((IteratorInternal)i).close();
        getIterators(machine).remove(i);
    }

    public Iterator iterator(StateMachine machine){
        // The machine itself is passed as the owning extent.
        IteratorInternal i = IteratorProxyFactory.getInstance((ExtentInternal)machine);
        getIterators(machine).add(i);

        return i;
    }

}
