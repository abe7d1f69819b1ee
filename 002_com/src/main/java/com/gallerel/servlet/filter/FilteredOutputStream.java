/*
 * Wraps a servlet output stream so that every write, flush and close runs with the request data's
 * flushing flag set. While that flag is true, FilterServerRequestData forwards complete and
 * write_outputs to its superclass; otherwise it holds them back. The finally blocks clear the flag
 * even when the delegate throws, so completion calls made outside an output operation stay
 * suppressed.
 */
package com.gallerel.servlet.filter;

import java.io.IOException;

import javax.servlet.ServletOutputStream;

public class FilteredOutputStream extends ServletOutputStream {
    private final ServletOutputStream m_delegate;
    private final FilterServerRequestData m_callback;
    
    /**
     * The callback must be non-null: every method calls it before touching the delegate.
     */
    public FilteredOutputStream(ServletOutputStream delegate, FilterServerRequestData callback)
    {
        m_callback = callback;
        m_delegate = delegate;
    }
    
    /**
     * Wrapped delegate method.
     */
    public void write(int parm0) throws IOException {
        try
        {
            // Set before delegating so that any complete or write_outputs reached from inside the
            // delegate's write is passed through instead of held back.
            getFilterCallback().preFlushing();
            getDelegate().write(parm0);  
        }
        finally
        {
            getFilterCallback().postFlushing();
        }
    }

    /**
     * Wrapped delegate method.
     */
    public void write(byte[] buffer) throws IOException {
        try
        {
            getFilterCallback().preFlushing();
            getDelegate().write(buffer);
        } finally {
            getFilterCallback().postFlushing();
        }
    }

    /**
     * Wrapped delegate method.
     */
    public void write(byte[] buffer, int offset, int len) throws IOException {
        try
        {
            getFilterCallback().preFlushing(); 
            getDelegate().write(buffer, offset, len);
        } finally {
            getFilterCallback().postFlushing();
        }
    }

    /**
     * Wrapped delegate method.
     */
    public void flush() throws IOException {
        try
        {
            getFilterCallback().preFlushing();   
            m_delegate.flush();
        } finally {
            getFilterCallback().postFlushing();
        }
    }
    
    /**
     * Wrapped delegate method.
     */
    public void close() throws IOException {
        try
        {
            getFilterCallback().preFlushing();
            getDelegate().close();
        } finally {
            getFilterCallback().postFlushing();
        }
    }

    protected ServletOutputStream getDelegate() {
        return m_delegate;
    }
    
    protected FilterServerRequestData getFilterCallback()
    {
        return m_callback;
    }
}
