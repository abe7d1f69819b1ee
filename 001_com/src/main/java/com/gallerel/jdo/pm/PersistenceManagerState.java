package com.gallerel.jdo.pm;

import com.gallerel.jdo.util.State;

/**
 * @persistent false
 */
public interface PersistenceManagerState
    extends PersistenceManagerInternal, State
{
}
