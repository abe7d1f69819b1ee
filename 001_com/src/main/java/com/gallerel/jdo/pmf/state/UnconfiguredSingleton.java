package com.gallerel.jdo.pmf.state;

import com.gallerel.jdo.util.State;

/**
 * Holds the one Unconfigured state; factories from the no-argument getInstance start here.
 */
public class UnconfiguredSingleton {
    /**
     * the single instance of this class.
     */
    static State instance = new Unconfigured();
    private UnconfiguredSingleton() {}

    /**
     * Factory for the single instance of this state class.
     */
    public static State getInstance() {return instance;}
}
