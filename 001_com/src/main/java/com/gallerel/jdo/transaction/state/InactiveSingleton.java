/*
 * Shares one Inactive instance, which is also each new machine's starting state.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.State;

public class InactiveSingleton {
    static State instance = new Inactive();
    public static State getInstance() {return instance;}
}
