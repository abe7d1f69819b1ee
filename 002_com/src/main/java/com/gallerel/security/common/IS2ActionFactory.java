package com.gallerel.security.common;

/**
 *
 * An interface for creating Actions.
 *
 */
public interface IS2ActionFactory
{
    /**
     * Create an action.
     * @return    A new Action.
     */
    Action createAction(String action_name);
}
