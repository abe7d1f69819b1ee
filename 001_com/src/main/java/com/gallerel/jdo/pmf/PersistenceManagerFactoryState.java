package com.gallerel.jdo.pmf;

import com.gallerel.jdo.util.State;

/**
 * @persistent false
 */
public interface PersistenceManagerFactoryState
    extends PersistenceManagerFactoryInternal, State
{
}
