package com.gallerel.jdo.sm;

import com.gallerel.jdo.util.State;

/**
 * StateManagerState is an interface which is implemented
 * in an instance of <code>StateManager</code> which further
 * extends the functionality of <code>State</code>
 */
public interface StateManagerState extends StateManagerInternal, State
{
}
