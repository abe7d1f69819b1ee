/*
 * Holds the single shared state that Hollow.makeTransient switches to before an instance becomes
 * transient.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.State;

public class LoadRequiredOnTheWayToTransientSingleton {
    static State instance = new LoadRequiredOnTheWayToTransient();

    private LoadRequiredOnTheWayToTransientSingleton(){

    }

    public static State getInstance(){
        return instance;
    }

}
