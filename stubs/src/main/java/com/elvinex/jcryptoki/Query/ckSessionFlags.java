/*
 * Stand-in for the PKCS#11 device side: session flags (CKF_RW_SESSION 2,
 * CKF_SERIAL_SESSION 4). Not the vendor's code.
 */
package com.elvinex.jcryptoki.Query;

public class ckSessionFlags {

    private final int flags;

    public ckSessionFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isReadWrite() {
        return (flags & 2) != 0;
    }
}
