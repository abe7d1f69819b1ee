/*
 * Stand-in for the PKCS#11 device side: session state (CKS_RO_PUBLIC_SESSION 0,
 * CKS_RO_USER_FUNCTIONS 1, CKS_RW_PUBLIC_SESSION 2, CKS_RW_USER_FUNCTIONS 3,
 * CKS_RW_SO_FUNCTIONS 4). Not the vendor's code.
 */
package com.elvinex.jcryptoki.Query;

public class ckSessionState {

    private final int state;

    public ckSessionState(int state) {
        this.state = state;
    }

    public boolean isState(int s) {
        return state == s;
    }
}
