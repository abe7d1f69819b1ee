package com.gallerel.sequelink.util;

import javax.transaction.xa.XAException;

/**
 * An XA call refused by the server or lost on the way, carrying the XA return code that the
 * XAResource passes on in its XAException. Without a code from the server it is a resource
 * manager error.
 */
public class SlXaException extends Exception {

    private final int xaRetCode;

    public SlXaException() {
        // With no code from the server, the failure is a resource manager error.
        this(XAException.XAER_RMERR);
    }

    public SlXaException(int xaRetCode) {
        // The message holds only the number.
        super("XA return code " + xaRetCode);
        this.xaRetCode = xaRetCode;
    }

    public int getXaRetCode() {
        return xaRetCode;
    }
}
