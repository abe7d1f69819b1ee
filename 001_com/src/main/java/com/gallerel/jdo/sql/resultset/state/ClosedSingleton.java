/*
 * Holds the one shared Closed state that each cursor enters on close.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.State;

public class ClosedSingleton
{
    static State instance = new Closed();

    private ClosedSingleton()
    {
    }

    static public State getInstance()
    {
        return instance;
    }

}
