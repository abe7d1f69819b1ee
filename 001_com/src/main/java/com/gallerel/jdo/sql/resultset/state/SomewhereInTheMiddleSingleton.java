/*
 * Holds the one shared SomewhereInTheMiddle state, reused for every row after the first in every
 * cursor.
 */
package com.gallerel.jdo.sql.resultset.state;

import com.gallerel.jdo.util.State;

public class SomewhereInTheMiddleSingleton
{
    static State instance = new SomewhereInTheMiddle();

    private SomewhereInTheMiddleSingleton()
    {
    }

    static public State getInstance()
    {
        return instance;
    }

}
