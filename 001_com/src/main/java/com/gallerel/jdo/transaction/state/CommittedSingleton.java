/*
 * Shares one Committed instance across all transactions; the states hold no fields.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.State;

public class CommittedSingleton {
    static State instance = new Committed();
    public static State getInstance() {return instance;}
}
