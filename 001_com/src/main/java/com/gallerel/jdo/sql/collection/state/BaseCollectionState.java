/*
 * Default behaviour for every collection state, where each operation takes the state machine as
 * its first argument. Each Collection operation and close throws IllegalStateException naming the
 * concrete state class, so a state supports only what it overrides. The three accessors for
 * persistence manager, result set and candidate class are the exception: they read the
 * CollectionUserObject stored as the machine user object and work in every state.
 */
package com.gallerel.jdo.sql.collection.state;

import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.sql.collection.CollectionUserObject;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.Iterator;

public class BaseCollectionState extends BaseSingletonState {

  /**
   * The exception message is the runtime class name, for example
   * com.gallerel.jdo.sql.collection.state.Closed for a closed collection, which shows which state
   * rejected the call.
   */
  public int size(StateMachine m) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean isEmpty(StateMachine m) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean contains(StateMachine m, Object o) {
    throw new IllegalStateException(getClass().getName());
  }

  public Iterator iterator(StateMachine m) {
    throw new IllegalStateException(getClass().getName());
  }

  public Object[] toArray(StateMachine m) {
    throw new IllegalStateException(getClass().getName());
  }

  public Object[] toArray(StateMachine m, Object[] a) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean add(StateMachine m, Object o) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean remove(StateMachine m, Object o) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean containsAll(StateMachine m, Collection c) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean addAll(StateMachine m, Collection c) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean removeAll(StateMachine m, Collection c) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean retainAll(StateMachine m, Collection c) {
    throw new IllegalStateException(getClass().getName());
  }

  public void clear(StateMachine m) {
    throw new IllegalStateException(getClass().getName());
  }

  public boolean equals(StateMachine m, Object o) {
    throw new IllegalStateException(getClass().getName());
  }

  public int hashCode(StateMachine m) {
    throw new IllegalStateException(getClass().getName());
  }

  /**
   * Expects the machine user object to be the CollectionUserObject that CollectionProxyFactory
   * sets; any other object fails with ClassCastException.
   */
  CollectionUserObject getCollectionUserObject(StateMachine m) {
    return (CollectionUserObject) m.getMachineUserObject();
  }

  public PersistenceManagerInternal getPersistenceManager(StateMachine m) {
    return getCollectionUserObject(m).getPersistenceManager();
  }

  public ResultSet getResultSet(StateMachine m) {
    return getCollectionUserObject(m).getResultSet();
  }

  public Class getCandidateClass(StateMachine m) {
    return getCollectionUserObject(m).getCandidateClass();
  }

  /**
   * Only states that override this can be closed, so a Closed collection rejects a second close.
   */
  public void close(StateMachine m) {
    throw new IllegalStateException(getClass().getName());
  }


}
