/*
 * Wraps a PrintWriter like FilteredOutputStream wraps a stream: each write overload, close and
 * flush sets the request data's flushing flag, forwards the call, and clears the flag in a finally
 * block. This lets completion and output calls triggered during the write pass through
 * FilterServerRequestData, while calls at any other time remain delayed.
 */
package com.gallerel.servlet.filter;

import java.io.PrintWriter;

public class FilteredPrintWriter extends PrintWriter {
    private FilterServerRequestData m_callback;
    private PrintWriter m_delegate;

    public FilteredPrintWriter(PrintWriter delegate, FilterServerRequestData callback) {
        // super(delegate) makes the delegate the inherited output target as well, so super.flush
        // in flush reaches it.
        super(delegate);
        setFilterCallback(callback);
        m_delegate = delegate;
    }
    
    /**
     * Public, so the callback can be swapped after construction; every write uses whichever
     * callback is current.
     */
    public void setFilterCallback(FilterServerRequestData callback) {
        m_callback = callback;
    }
    
    public void write(int parm0){
         try
        {
            
            m_callback.preFlushing();
            m_delegate.write(parm0); 
        } finally {
            m_callback.postFlushing();
        }
    }
    public void write(char[] parm0) {
        try
        {
            
            m_callback.preFlushing();
            m_delegate.write(parm0);
        } finally {
            m_callback.postFlushing();
        }
    }
    public void write(char[] parm0, int parm1, int parm2) {
        try
        {
           
            m_callback.preFlushing();
            m_delegate.write(parm0,parm1,parm2);
        } finally {
            m_callback.postFlushing();
        }
    }
    
    public void  write(String parm0) {
        try
        {
            
            m_callback.preFlushing();
            m_delegate.write(parm0);
        } finally {
            m_callback.postFlushing();
        }
    }
    public void write(String parm0, int parm1, int parm2) {
        try
        {
           
            m_callback.preFlushing();
            m_delegate.write(parm0,parm1,parm2);
        } finally {
            m_callback.postFlushing();
        }
    }
    
    
    public void close() {
        try
        {
           
            m_callback.preFlushing();
            m_delegate.close();
        } finally {
            m_callback.postFlushing();
        }
    }
    
    public void flush() {
        try
        {
            
            m_callback.preFlushing();
            // PrintWriter.flush flushes the delegate set by the constructor, here inside the flag
            // window.
            super.flush();
        } finally {
            m_callback.postFlushing();
        }
    }
    
    
}
