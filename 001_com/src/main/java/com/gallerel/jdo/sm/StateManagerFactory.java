package com.gallerel.jdo.sm;

import com.gallerel.jdo.pm.PersistenceManagerInternal;

/**
 * StateManagerFactory
 */
public interface StateManagerFactory
{
  /**
   * Creates an instance of StateManagerState.
   * @return An instance of StateManagerState.
   */
  StateManagerState create(PersistenceManagerInternal persistenceManager);
}
