/*
 * Initial state of a result-set collection. It answers size and isEmpty by scanning the result
 * set, caching each answer and rewinding the set afterwards, and it builds arrays through a fresh
 * iterator. Every modifying operation throws UnsupportedOperationException, and close moves the
 * machine through Closing to Closed.
 */
package com.gallerel.jdo.sql.collection.state;

import com.gallerel.jdo.sql.collection.CollectionInternal;
import com.gallerel.jdo.sql.iterator.IteratorProxyFactory;
import com.gallerel.jdo.util.StateMachine;

import java.lang.reflect.Array;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.jdo.JDOFatalDataStoreException;

public class NoRowsFetched extends BaseCollectionState {
  public int size(StateMachine m) {
    // Counting walks the whole result set, so three rows give a size of 3, and then rewinds with
    // beforeFirst; later calls return the cached count.
    if (getCollectionUserObject(m).getSize() == -1) {
      try {
        int i = 0;

        while (getResultSet(m).next()) {
          i++;
        }

        getCollectionUserObject(m).setSize(i);
        getResultSet(m).beforeFirst();
      } catch (SQLException ex) {
        // Reset to -1 so that a later call counts again instead of keeping a count whose rewind
        // failed.
        getCollectionUserObject(m).setSize(-1);

        throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[] {ex});
      }
    }

    return getCollectionUserObject(m).getSize();
  }

  public boolean isEmpty(StateMachine m) {
    if (getCollectionUserObject(m).isEmpty() == null) {
      try {
        // One next() is enough: if there is no first row, the collection is empty.
        getCollectionUserObject(m).isEmpty(new Boolean(!getResultSet(m).next()));

        getResultSet(m).beforeFirst();
      } catch (SQLException ex) {
        getCollectionUserObject(m).isEmpty(null);

        throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[] {ex});
      }
    }

    return getCollectionUserObject(m).isEmpty().booleanValue();
  }

  public Object[] toArray(StateMachine m) {
    return toArray(m, new Object[size(m)]);
  }

  public Object[] toArray(StateMachine m, Object[] a) {
    // A too-short array is replaced by a new one of the same component type; a longer array keeps
    // its trailing slots unchanged.
    if (a.length < size(m)) {
      a = (Object[]) Array.newInstance(a.getClass().getComponentType(), size(m));
    }

    Iterator i = iterator(m);
    int j = 0;

    while (i.hasNext()) {
      a[j++] = i.next();
    }

    try {
      // The iterator consumed the rows, so the result set is rewound for later scans.
      getResultSet(m).beforeFirst();
    } catch (SQLException ex) {
      throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[] {ex});
    }

    return a;
  }

  public Iterator iterator(StateMachine m) {
    Iterator i = IteratorProxyFactory.getInstance((CollectionInternal) m);

    // Recorded so that closing the collection also closes this iterator.
    getCollectionUserObject(m).getIterators().add(i);

    return i;
  }

  public boolean add(StateMachine m, Object o) {
    throw new UnsupportedOperationException();
  }

  public boolean remove(StateMachine m, Object o) {
    throw new UnsupportedOperationException();
  }

  public boolean addAll(StateMachine m, Collection c) {
    throw new UnsupportedOperationException();
  }

  public boolean removeAll(StateMachine m, Collection c) {
    throw new UnsupportedOperationException();
  }

  public boolean retainAll(StateMachine m, Collection c) {
    throw new UnsupportedOperationException();
  }

  public void clear(StateMachine m) {
    throw new UnsupportedOperationException();
  }

  public void close(StateMachine m) {
    m.changeState(ClosingSingleton.getInstance());
  }


}
