package com.gallerel.jdo.sm;

import com.gallerel.jdo.pm.PersistenceManagerInternal;

/**
 * StateManagerUserObject holds the PersistenceManager
 * and the backend user object for a state manager.
 */
public class StateManagerUserObject
{
  final PersistenceManagerInternal persistenceManagerInternal;
  /**
   * Not final: a backend sets it after construction, and it stays null until then.
   */
  Object backendUserObject;

  /**
   * Create a new StateManagerUserObject instance from the Persistence
   * Manager. And also sets the Persistence Manager.
   *
   * @param persistenceManagerInternal
   */
  public StateManagerUserObject(final PersistenceManagerInternal persistenceManagerInternal)
  {
    this.persistenceManagerInternal = persistenceManagerInternal;
  }  //--: StateManagerUserObject()

  /**
   * Return PersistenceManager instance for this Manager.
   *
   * @return PersistenceManagerInternal
   */
  public PersistenceManagerInternal getPersistenceManagerInternal()
  {
    return persistenceManagerInternal;
  }  //--: getPersistenceManagerInternal()

  /**
   * Set the backend specific object.
   *
   * @param backendUserObject
   */
  public void setBackendUserObject(Object backendUserObject)
  {
    // Overwrites any previous backend object without notice.
    this.backendUserObject = backendUserObject;
  }  //--: setBackendUserObject()

  /**
   * Gets the backend specific object.
   *
   * @return Object
   */
  public Object getBackendUserObject()
  {
    return backendUserObject;
  }  //--: getBackendUserObject()

}  //--: StateManagerUserObject
