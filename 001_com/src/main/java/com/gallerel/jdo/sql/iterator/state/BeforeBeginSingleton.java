/*
 * Holds the one shared BeforeBegin instance; the state has no fields, so any number of iterators
 * can use it.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.util.State;

/**
 * BeforeBeginSingleton
 */
public class BeforeBeginSingleton
{
    static State instance = new BeforeBegin();

    private BeforeBeginSingleton()
    {
    }

    public static State getInstance()
    {
        return instance;
    }
}
