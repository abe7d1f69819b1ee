package com.gallerel.security.common;

/**
 *
 * Default factory creating {@link ActionImpl} actions.
 *
 */
public class DefaultIS2ActionFactory implements IS2ActionFactory
{
    /**
     * A new ActionImpl is made on each call; nothing is cached.
     */
    public Action createAction(String action)
    {
        Action theAction = new ActionImpl(action);
        return theAction;
    }
}
