/*
 * Transient state that closes each iterator the collection handed out, forgets them all, then
 * moves straight to Closed.
 */
package com.gallerel.jdo.sql.collection.state;

import com.gallerel.jdo.sql.iterator.IteratorInternal;
import com.gallerel.jdo.util.StateMachine;

import java.util.Iterator;

public class Closing extends BaseCollectionState {
  public void onEntry(StateMachine m) {
    Iterator i = getCollectionUserObject(m).getIterators().iterator();

    while (i.hasNext()) {
      ((IteratorInternal) i.next()).close();
    }

    // Clearing only after the loop avoids changing the list while it is being iterated.
    getCollectionUserObject(m).getIterators().clear();

    m.changeState(ClosedSingleton.getInstance());
  }
}
