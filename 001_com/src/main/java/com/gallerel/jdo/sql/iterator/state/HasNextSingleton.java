/*
 * Holds the one shared HasNext instance, which has no fields.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.util.State;

/**
 * HasNextSingleton
 */
public class HasNextSingleton
{
    static State instance = new HasNext();

    private HasNextSingleton()
    {
    }

    public static State getInstance()
    {
        return instance;
    }
}
