/*
 * Shared data for one result-set collection: the result set, persistence manager and candidate
 * class, plus the cached size, the cached emptiness and the iterators handed out, which Closing
 * later closes.
 */
package com.gallerel.jdo.sql.collection;

import com.gallerel.jdo.pm.PersistenceManagerInternal;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.LinkedList;

public class CollectionUserObject {
  final ResultSet rs;
  final PersistenceManagerInternal pm;
  final Class candidateClass;
  final Collection iterators;
  int size;
  /**
   * Null until emptiness has been checked.
   */
  Boolean empty;

  public CollectionUserObject(ResultSet rs, PersistenceManagerInternal pm, Class candidateClass) {
    this.iterators = new LinkedList();
    // -1 marks the size as not yet counted.
    this.size = -1;
    this.rs = rs;
    this.pm = pm;
    this.candidateClass = candidateClass;
  }

  public ResultSet getResultSet() {
    return rs;
  }

  public PersistenceManagerInternal getPersistenceManager() {
    return pm;
  }

  public Class getCandidateClass() {
    return candidateClass;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public int getSize() {
    return size;
  }

  /**
   * Setter with the same name as the getter; passing null clears the cached answer.
   */
  public void isEmpty(Boolean empty) {
    this.empty = empty;
  }

  public Boolean isEmpty() {
    return empty;
  }

  public Collection getIterators() {
    return iterators;
  }


}
