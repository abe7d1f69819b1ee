/*
 * Shares one RolledBack instance across all transactions; the states hold no fields.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.State;

public class RolledBackSingleton {
    static State instance = new RolledBack();
    public static State getInstance() {return instance;}
}
