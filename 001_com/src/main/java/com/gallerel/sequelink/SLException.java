/*
 * Checked exception carrying a message and an integer vendor code; the code stays 0 unless the
 * two-argument constructor sets it.
 */
package com.gallerel.sequelink;

public class SLException extends Exception {

    private int      vendorCode;

    public SLException() {
        super();
    }

    public SLException (String msg) {
        super(msg);
    }

    public SLException (String msg, int vendorCode) {
        super (msg);
        this.vendorCode = vendorCode;
    }
    public int getVendorCode () {
        return vendorCode;
    }
}
