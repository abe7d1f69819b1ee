/*
 * Shares one Committing instance across all transactions; the states hold no fields.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.State;

public class CommittingSingleton {
    static State instance = new Committing();
    public static State getInstance() {return instance;}
}
