/*
 * Holds the one shared Active extent state, created when the class loads.
 */
package com.gallerel.jdo.extent.state;

import com.gallerel.jdo.util.State;

public class ActiveSingleton {
    static State instance = new Active();

    public static State getInstance(){
        return instance;
    }
}
