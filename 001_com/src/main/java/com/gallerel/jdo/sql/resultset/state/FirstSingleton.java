/*
 * Holds the one shared First state, which carries no per-cursor data.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.State;

public class FirstSingleton
{

    static State instance = new First();

    private FirstSingleton()
    {
    }

    static public State getInstance()
    {
        return instance;
    }

}
