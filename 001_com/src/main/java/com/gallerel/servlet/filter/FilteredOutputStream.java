/*
 * Passes every write, flush and close on a servlet output stream to its delegate between
 * preFlushing and postFlushing calls on a FilterServerRequestData. postFlushing sits in finally
 * blocks, so it still runs when preFlushing or the delegate call throws, and each preFlushing call
 * is matched by one postFlushing.
 */
package com.gallerel.servlet.filter;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;

/*****************************************************************************
 * ServletOutputStream wrapper that notifies the filter callback before and
 * after each write or flush on the delegate stream.
 */
public class FilteredOutputStream extends ServletOutputStream {
    private final ServletOutputStream m_delegate;

    private final FilterServerRequestData m_callback;

    public FilteredOutputStream(ServletOutputStream delegate,
                                FilterServerRequestData callback) {
        m_callback = callback;
        m_delegate = delegate;
    }

    public void write(int b)
        throws IOException {
        try {
            getFilterCallback().preFlushing();
            ((OutputStream) getDelegate()).write(b);
        } finally {
            getFilterCallback().postFlushing();
        }
    }

    /**
     * The array forms go straight to the delegate, so a whole array costs one
     * preFlushing/postFlushing pair rather than one per byte through write(int).
     */
    public void write(byte[] b)
        throws IOException {
        try {
            getFilterCallback().preFlushing();
            ((OutputStream) getDelegate()).write(b);
        } finally {
            getFilterCallback().postFlushing();
        }
    }

    public void write(byte[] b, int off, int len)
        throws IOException {
        try {
            getFilterCallback().preFlushing();
            ((OutputStream) getDelegate()).write(b,off,len);
        } finally {
            getFilterCallback().postFlushing();
        }
    }

    public void flush()
        throws IOException {
        try {
            getFilterCallback().preFlushing();
            ((OutputStream) m_delegate).flush();
        } finally {
            getFilterCallback().postFlushing();
        }
    }

    /**
     * close is bracketed too, so the callback is notified even when the stream is closed without a
     * flush.
     */
    public void close()
        throws IOException {
        try {
            getFilterCallback().preFlushing();
            ((OutputStream) getDelegate()).close();
        } finally {
            getFilterCallback().postFlushing();
        }
    }

    protected ServletOutputStream getDelegate() {
        return m_delegate;
    }
    
    protected FilterServerRequestData getFilterCallback() {
        return m_callback;
    }


}
