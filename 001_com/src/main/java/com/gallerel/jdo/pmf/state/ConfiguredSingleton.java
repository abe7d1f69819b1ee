package com.gallerel.jdo.pmf.state;

import com.gallerel.jdo.util.State;

/**
 * Holds the one Configured state shared by every factory; per-factory data lives in the machine's
 * user object.
 */
public class ConfiguredSingleton {
    /**
     * the single instance of this class.
     */
    static State instance = new Configured();
    private ConfiguredSingleton() {}

    /**
     * Factory for the single instance of this state class.
     */
    public static State getInstance() {return instance;}
}
