/*
 * Holds the shared Inactive state that new queries start in and that Compiled returns to.
 */
package com.gallerel.jdo.query.state;

import com.gallerel.jdo.util.State;

public class InactiveSingleton {
    static State instance = new Inactive();

    public static State getInstance()
    {
        return instance;
    }
}
