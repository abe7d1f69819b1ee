/*
 * Holds the single shared Hollow state, which is also the starting state for createHollow.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.State;

public class HollowSingleton {
    static State instance = new Hollow();

    private HollowSingleton(){

    }

    public static State getInstance(){
        return instance;
    }
}
