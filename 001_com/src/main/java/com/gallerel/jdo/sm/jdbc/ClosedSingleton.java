/*
 * Holds one shared Closed state, created when the class loads, which Closing switches to.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.util.State;

public class ClosedSingleton {
    private ClosedSingleton() {

    }

    static State instance = new Closed();

    public static State getInstance() {
        return instance;
    }
}
