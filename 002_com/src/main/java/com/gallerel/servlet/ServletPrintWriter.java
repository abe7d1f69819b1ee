/*
 * Wraps a java.io.PrintWriter around a protocol OutputStream so servlet output can be written as
 * characters, and tracks two flags for callers to query. Every write, print and println override
 * sets a written-to flag and then delegates. The first flush or close calls the server request
 * callback's write_outputs, marks the writer committed and then delegates. reset clears the
 * stream's buffer, but only while the writer is uncommitted. setCallback must be called before the
 * first flush or close, since both dereference the callback.
 */
package com.gallerel.servlet;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.protocol.streams.OutputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class ServletPrintWriter extends java.io.PrintWriter { 

    /**
     * Receives write_outputs(null) on the first flush or close, and is null until setCallback is
     * called.
     */
    protected ServerRequestCallback m_callback;
    protected OutputStream m_os;
    /**
     * Set by each write, print and println override and never cleared, not even by reset; read
     * through writingStarted.
     */
    protected boolean m_writtenTo = false;
    /**
     * Latches true on the first flush or close, so write_outputs is invoked at most once per
     * writer.
     */
    protected boolean m_committed = false;
    /**
     * Null unless the three-argument constructor was given a non-null encoding, since only that
     * constructor assigns it.
     */
    protected String m_charEncoding;

    /**
     * Not supported: always throws an IllegalStateException
     */
    public ServletPrintWriter(Writer out) {
        super(out);
        // Java requires super to run first, so this exception leaves no usable instance and m_os
        // is never assigned.
        throw new IllegalStateException();
    }

    /**
     * Not supported: always throws an IllegalStateException
     */
    public ServletPrintWriter(Writer out, boolean autoFlush) {
        super(out, autoFlush);
        throw new IllegalStateException();
    }

    /**
     * The inherited PrintWriter(OutputStream) constructor encodes with the platform default
     * charset, and m_charEncoding stays null.
     */
    public ServletPrintWriter(java.io.OutputStream out) {
        super(out);
        // The stream must be a com.gallerel.protocol.streams.OutputStream, or this cast throws
        // ClassCastException; the two-argument constructor has the same rule.
        m_os = (OutputStream) out;
    }

    public ServletPrintWriter(java.io.OutputStream out, boolean autoFlush) {
        super(out, autoFlush);
        m_os = (OutputStream) out;
    }
    /**
    * Creates a new PrintWriter with the specified OutputStream and
    * charEncoding; the platform default encoding is used if charEncoding is null.
    * @param java.io.OutputStream out
    * @param boolean autoFlush
    * @param java.lang.String charEncoding
    */
    public ServletPrintWriter(java.io.OutputStream out, boolean autoFlush, String charEncoding) throws UnsupportedEncodingException {
           // The writer is chosen inline because no statement may come before the super call. An
           // unsupported encoding throws UnsupportedEncodingException from the OutputStreamWriter
           // constructor before any field is set.
           super(charEncoding == null ? new OutputStreamWriter(out) : new OutputStreamWriter(out, charEncoding), autoFlush);
	   m_os = (OutputStream) out;
	   m_os.setAdopting(true);
	   m_charEncoding = charEncoding;
   }

    public void setCallback(ServerRequestCallback callback) {
	m_callback = callback;
    }

    public void flush() {
	// The callback is invoked before super.flush pushes the buffered characters on to m_os.
	if (!m_committed) {
	    m_callback.write_outputs(null);
	    m_committed = true;
	}
	super.flush();   
    }

    public void close() {
	// Same commit step as flush, so closing without an earlier flush still triggers write_outputs
	// exactly once, before the stream is closed.
	if (!m_committed) {
	    m_callback.write_outputs(null);
	    m_committed = true;
	}
	super.close();
    }

    public boolean checkError() {
	return super.checkError();
    }

    /**
     * Each override records the write before delegating, so writingStarted reports true even when
     * the delegate swallows an IOException and only sets the PrintWriter error flag.
     */
    public void write(int c) {
	m_writtenTo = true;
	super.write(c);
    }
        
    public void write(char[] cbuf, int off, int len) {
	m_writtenTo = true;
	super.write(cbuf, off, len);
    }
    
    public void write(char[] buf) {
	m_writtenTo = true;
	super.write(buf);
    }
    
    public void write(String s, int off, int len) {
	m_writtenTo = true;
	super.write(s, off, len);
    }
    
    public void write(String s) {
	m_writtenTo = true;
	super.write(s);
    }
    
    public void print(boolean b){
	m_writtenTo = true;
	super.print(b);
    }
    
    public void print(char c) {
	m_writtenTo = true;
	super.print(c);
    }

    public void print(int i) {
	m_writtenTo = true;
	super.print(i);
    }
    
    public void print(long l) {
	m_writtenTo = true;
	super.print(l);
    }

    public void print(float f) {
	m_writtenTo = true;
	super.print(f);
    }

    public void print(double d) {
	m_writtenTo = true;
	super.print(d);
    }

    public void print(char[] s) {
	m_writtenTo = true;
	super.print(s);
    }
    
    public void print(String s) {
	m_writtenTo = true;
	super.print(s);
    }

    public void print(Object obj) {
	m_writtenTo = true;
	super.print(obj);
    }

    public void println() {
	m_writtenTo = true;
	super.println();
    }

	public void println(boolean x) {
		m_writtenTo = true;
		super.println(x);
	}

	public void println(char x) {
		m_writtenTo = true;
		super.println(x);
	}

	public void println(int x) {
		m_writtenTo = true;
		super.println(x);
	}

	public void println(long x) {
		m_writtenTo = true;
		super.println(x);
	}

	public void println(float x) {
		m_writtenTo = true;
		super.println(x);
	}

	public void println(double x) {
		m_writtenTo = true;
		super.println(x);
	}

	public void println(char[] x) {
		m_writtenTo = true;
		super.println(x);
	}

	public void println(String x) {
		m_writtenTo = true;
		super.println(x);
	}

	public void println(Object x) {
		m_writtenTo = true;
		super.println(x);
	}

    public boolean writingStarted() {
	return m_writtenTo;
    }

    /**
     * True once flush or close has started the commit, even if the delegated flush then failed.
     */
    public boolean isCommitted() {
	return m_committed;
    }

    //should throw an illegal state exception if the response has already been committed
    public void reset() {
	// A committed writer refuses the reset. Otherwise only m_os's buffer is cleared, an
	// IOException from it is ignored, and m_writtenTo stays set.
	if (m_committed)
	    throw new IllegalStateException();
	try {
	    m_os.resetBuffer();
	} catch (IOException e) {
	}
	return;
    }
    
    public String getCharacterEncoding() {
	return m_charEncoding;
    }


}
