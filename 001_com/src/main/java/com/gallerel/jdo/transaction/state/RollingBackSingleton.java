/*
 * Shares one RollingBack instance across all transactions; the states hold no fields.
 */
package com.gallerel.jdo.transaction.state;

import com.gallerel.jdo.util.State;

public class RollingBackSingleton {
    static State instance = new RollingBack();
    public static State getInstance() {return instance;}
}
