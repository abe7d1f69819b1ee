/*
 * Shares one Active instance across all transactions; the states hold no fields.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.State;

public class ActiveSingleton {
    static State instance = new Active();
    public static State getInstance() {return instance;}
}
