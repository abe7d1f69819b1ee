/*
 * Holds the one shared ResultSetEmpty instance, reached at exhaustion or on close.
 */
package com.gallerel.jdo.sql.iterator.state;

import com.gallerel.jdo.util.State;

/**
 * ResultSetEmptySingleton
 */
public class ResultSetEmptySingleton
{
    static State instance = new ResultSetEmpty();

    private ResultSetEmptySingleton()
    {
    }

    public static State getInstance()
    {
        return instance;
    }
}
