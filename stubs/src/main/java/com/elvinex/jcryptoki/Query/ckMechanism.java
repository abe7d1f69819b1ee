/*
 * Stand-in for the PKCS#11 device side: a mechanism (CKM_* type and parameter).
 * Not the vendor's code.
 */
package com.elvinex.jcryptoki.Query;

public class ckMechanism {

    private final int type;
    private final Object parameter;

    public ckMechanism(int type, Object parameter) {
        this.type = type;
        this.parameter = parameter;
    }

    public int getType() {
        return type;
    }

    public Object getParameter() {
        return parameter;
    }
}
