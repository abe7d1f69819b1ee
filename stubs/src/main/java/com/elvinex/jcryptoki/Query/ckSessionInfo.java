/*
 * Stand-in for the PKCS#11 device side: session information. Not the vendor's code.
 */
package com.elvinex.jcryptoki.Query;

public class ckSessionInfo {

    private final ckSessionState state;

    public ckSessionInfo(ckSessionState state) {
        this.state = state;
    }

    public ckSessionState state() {
        return state;
    }
}
