/*
 * Holds one shared Configured state, created when the class loads and returned unchanged by every
 * getInstance call.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.util.State;

public class ConfiguredSingleton {
    private ConfiguredSingleton() {

    }

    static State instance = new Configured();

    public static State getInstance() {
        return instance;
    }
}
