/*
 * Holds a public PrintWriter that setPrintWriter replaces; assert_ ignores both of its arguments
 * and does nothing.
 */
package com.gallerel.slutil;

import java.io.PrintWriter;

public final class UtilDebug {

    public PrintWriter out;

    public static final void assert_(String msg, boolean expr) { }

    public final void setPrintWriter(PrintWriter out) {
        this.out = out;
    }
}
