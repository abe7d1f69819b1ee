/*
 * Output filter that silently drops every byte until enable() is called, then forwards writes
 * unchanged to the wrapped stream; nothing turns it off again.
 */
package com.gallerel.management.service.server;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HistoryOutputStream extends FilterOutputStream {
    public HistoryOutputStream(OutputStream out) {
        super(out);
    }

    public void enable() {
        enabled = true;
    }

    public void write(int b)
        throws IOException {
        if (enabled) {
            super.out.write(b);
        }
    }

    /**
     * Overridden so arrays reach the wrapped stream in one call rather than byte by byte.
     */
    public void write(byte[] b)
        throws IOException {
        if (enabled) {
            super.out.write(b);
        }
    }

    public void write(byte[] b, int off, int len)
        throws IOException {
        if (enabled) {
            super.out.write(b, off, len);
        }
    }

    /**
     * Starts false; flush and close are inherited and reach the wrapped stream either way.
     */
    private boolean enabled = false;
}
