/*
 * Holds the single shared state that refreshes flags before an instance becomes hollow.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.State;

public class LoadRequiredOnTheWayToHollowSingleton {
    static State instance = new LoadRequiredOnTheWayToHollow();

    private LoadRequiredOnTheWayToHollowSingleton(){

    }

    public static State getInstance(){
        return instance;
    }
}
