/*
 * Holds the one shared BeforeFirst state, created when this class is first loaded.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.State;

public class BeforeFirstSingleton
{
    static State instance = new BeforeFirst();

    private BeforeFirstSingleton()
    {
    }

    static public State getInstance()
    {
        return instance;
    }

}
