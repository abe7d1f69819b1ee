/*
 * Holds the one shared Ready instance, which has no fields.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.util.State;

/**
 * ReadySingleton
 */
public class ReadySingleton
{
    static State instance = new Ready();

    private ReadySingleton()
    {
    }

    public static State getInstance()
    {
        return instance;
    }
}
