/*
 * Holds the single shared fetch-group loading state, which Hollow switches to when a field is
 * touched inside a transaction.
 */
package com.gallerel.jdo.instance.state;

import com.gallerel.jdo.util.State;

public class LoadDefaultFetchGroupRegisterWithTxSingleton {
    static State instance = new LoadDefaultFetchGroupRegisterWithTx();

    private LoadDefaultFetchGroupRegisterWithTxSingleton(){

    }

    public static State getInstance(){
        return instance;
    }

}
