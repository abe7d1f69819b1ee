package com.gallerel.servlet;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;

import java.io.IOException;

public class ServletOutputStream extends javax.servlet.ServletOutputStream {

    protected ServerRequestCallback m_callback;
    protected final ServletResponseImpl m_response;
    protected final com.gallerel.protocol.streams.OutputStream m_os;
    /**
     * This field is never updated. The buffered size is read from m_os.size().
     */
    protected int m_currentSize = 0;
    protected int m_bufferCapacity = 4096; // default buffer size, can be changed by setBufferSize(int)
    protected boolean m_committed = false;
    protected boolean m_closed = false;

    public ServletOutputStream(com.gallerel.protocol.streams.OutputStream os, ServletResponseImpl response, ServerRequestCallback callback) {
        m_os = os;
        m_response = response;
        m_callback = callback;
    }

    public void setCallback(ServerRequestCallback callback) {
        m_callback = callback;
    }

    public boolean isCommitted() {
        return m_committed;
    }
    
    public void write(byte[] b) throws IOException {
        // Writes after close are silently dropped, with no exception.
        if (m_closed) return;
        m_os.write(b);
        checkFlush();
    }
    
    public void write(byte[] b, int off, int len) throws IOException {
        if (m_closed) return;
        m_os.write(b, off, len);
        checkFlush();
    }
    
    public void write(int b) throws IOException {
        if (m_closed) return;
        m_os.write(b);
        checkFlush();
    }

    protected void checkFlush() {
        // flush once the buffered data reaches the buffer capacity
        if (m_os.size() >= m_bufferCapacity) {
            flushBuffer();
        }
    }
	
    public int getBufferSize() {
        return m_bufferCapacity;
    }
	
    public void setBufferSize(int size) {
        // don't care about IOException for this
        try {
            super.flush();
        } catch(IOException ioe) {
        }
        // the buffer size may only be changed before anything is written or committed
        if (m_os.size() > 0 || m_committed) {
            throw new IllegalStateException();
        }
        if (size < m_os.size()) {
            flushBuffer();
        }
        m_bufferCapacity = size;
    }
    
    public void flush() {
        flushBuffer();
    }
	
    public void flushBuffer() {
        // The first flush sends the headers through the callback, once only. After that the
        // response is committed and reset() throws.
        if (!m_committed) {
            // Throws NullPointerException if no callback was set.
            m_callback.write_outputs(null);
            m_committed = true;
        }
        // exception IS safe to ignore here as output stream might be closed by now
        try {
            m_os.flush();
        } catch(IOException ioe) {
        }
    }
    
    public void close() {
        // don't care about IOExceptions to be thrown/generated
        try {
            super.close();
        } catch(Exception ignored) {}
        // Flushes, and so commits, even when nothing was written. Calling close twice is harmless
        // because a second flush does not commit again.
        flushBuffer();
        m_closed = true;
    }
	
    public void reset() {
        if (m_committed) {
            throw new IllegalStateException();
        }
        // Only the buffered body is discarded. The committed flag stays false.
        resetToStart();
    }
	
    protected void resetToStart() {
        // failures of resetBuffer are ignored
        try {
            m_os.resetBuffer();
        } catch (Exception ignored) {
        }
    }
}
