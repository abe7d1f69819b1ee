/*
 * Holds the single shared ERROR state; the private constructor prevents other instances.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.State;

public class ERRORSingleton {
    static State instance = new ERROR();

    private ERRORSingleton(){

    }

    public static State getInstance(){
        return instance;
    }
}
