/*
 * Holds one shared Closing state, created at class load. Closing declares no fields and takes its
 * machine as an argument.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.util.State;

public class ClosingSingleton {
    private ClosingSingleton() {

    }

    static State instance = new Closing();

    public static State getInstance() {
        return instance;
    }
}
