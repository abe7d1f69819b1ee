/*
 * Mutable holder for one extent's settings: the candidate class, whether subclasses count, and the
 * owning persistence manager, plus a list of iterators. The setters change these settings after
 * construction. getIterators returns the list itself rather than a copy, so changes made through
 * it stay here.
 */
package com.gallerel.jdo.extent;

import com.gallerel.jdo.pm.PersistenceManagerInternal;

import java.util.Collection;
import java.util.LinkedList;

public class ExtentUserObject {
  Class persistenceCapableClass;
  boolean subclasses;
  PersistenceManagerInternal persistenceManager;
  /**
   * Starts empty and is never replaced.
   */
  Collection iterators = new LinkedList();
  public ExtentUserObject(
      Class persistenceCapableClass,
      boolean subclasses,
      PersistenceManagerInternal persistenceManager)
  {
    this.persistenceCapableClass = persistenceCapableClass;
    this.subclasses = subclasses;
    this.persistenceManager = persistenceManager;
  }
  public PersistenceManagerInternal getPersistenceManager() {
    return persistenceManager;
  }
  public void setPersistenceManager(PersistenceManagerInternal persistenceManager) {
    this.persistenceManager = persistenceManager;
  }
  public void setPersistenceCapableClass(Class persistenceCapableClass){
    this.persistenceCapableClass = persistenceCapableClass;
  }
  public void setSubclasses(boolean subclasses){
    this.subclasses = subclasses;
  }
  public boolean hasSubclasses(){
    return subclasses;
  }
  /**
   * The persistence-capable class given at construction or by the last setPersistenceCapableClass
   * call.
   */
  public Class getCandidateClass(){
    return persistenceCapableClass;
  }
  public Collection getIterators(){
    return iterators;
  }

}
