/*
 * Holds the single AfterLast instance that result-set proxies share; the state has no fields.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.State;

/**
 * AfterLastSingleton
 */
public class AfterLastSingleton
{
    static State instance = new AfterLast();

    private AfterLastSingleton()
    {
    }

    public static State getInstance()
    {
        return instance;
    }
}
