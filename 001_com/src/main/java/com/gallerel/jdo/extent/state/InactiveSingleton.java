/*
 * Holds the one shared Inactive extent state, which closeAll returns to.
 */
package com.gallerel.jdo.extent.state;

import com.gallerel.jdo.util.State;

public class InactiveSingleton {
    static State instance = new Inactive();

    public static State getInstance(){
        return instance;
    }
}
