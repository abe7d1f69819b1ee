/*
 * A java.io.PrintWriter subclass that sends every write, print, println, flush, close and error
 * check to a ServletPrintWriter built over the same OutputStream. Instances can only come from the
 * OutputStream constructors. The callback and encoding are kept here as well as in the delegate,
 * because reset throws the delegate away and builds a new one that must get them back.
 */
package com.gallerel.servlet;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class PrintWriter extends java.io.PrintWriter {			
	
    /**
     * Kept so reset can build a fresh delegate over the same stream.
     */
    private OutputStream m_os;
    private ServerRequestCallback m_callback;
    private ServletPrintWriter m_delegate;
    /**
     * Stays null unless the three-argument constructor is used.
     */
    private String m_enc;

    /**
     * super runs first and then the constructor throws, so no instance can be built around a
     * Writer; the same holds for the next constructor.
     */
    public PrintWriter(java.io.Writer out) {
        super(out);
        throw new IllegalStateException();
    }
	
    public PrintWriter(java.io.Writer out, boolean autoFlush) {
        super(out, autoFlush);
        throw new IllegalStateException();
    }
	
    public PrintWriter(java.io.OutputStream out) {
        super(out);
        m_os = out;
        // This is the only constructor that uses the one-argument ServletPrintWriter; the others
        // pass autoFlush false to it whatever value was given here.
        m_delegate = new ServletPrintWriter(m_os); 	
    }
	
    public PrintWriter(java.io.OutputStream out, boolean autoFlush) {
        super(out, autoFlush);
        m_os = out;
        m_delegate = new ServletPrintWriter(m_os, false); 	
    }

    public PrintWriter(java.io.OutputStream out, boolean autoFlush, String enc)
        throws UnsupportedEncodingException 
    {
        super(out, autoFlush);
        m_os = out;
        m_enc = enc;
        m_delegate = new ServletPrintWriter(m_os, false, m_enc); 	
    }
	
    public void flush() {
        m_delegate.flush();
    }
	
    /**
     * Flushes the delegate before closing it, so buffered text is written out first.
     */
    public void close() {
        flush();
        m_delegate.close();
    }
	
    public boolean checkError() {
        return m_delegate.checkError();
    }

    /**
     * Any call to setError throws IllegalStateException; the error state is read only from the
     * delegate, through checkError.
     */
    protected void setError() {
        throw new IllegalStateException();
    }
	
    public void write(int i) {
        m_delegate.write(i);
    }
	
    public void write(char[] cbuf, int off, int len) {
        m_delegate.write(cbuf, off, len);
    }
	
    public void write(char[] buf) {
        m_delegate.write(buf);
    }
	
    public void write(String s, int off, int len) {
        m_delegate.write(s, off, len);
    }
	
    public void write(String s) {
        m_delegate.write(s);
    }
	
    public void print(boolean b) {
        m_delegate.print(b);
    }
	
    public void print(char c) {
        m_delegate.print(c);
    }
	
    public void print(int i) {
        m_delegate.print(i);
    }
	
    public void print(long l) {
        m_delegate.print(l);
    }
	
    public void print(float f) {
        m_delegate.print(f);
    }
	
    public void print(double d) {
        m_delegate.print(d);
    }
	
    public void print(char[] s) {
        m_delegate.print(s);
    }
	
    public void print(String s) {
        m_delegate.print(s);
    }
	
    public void print(Object obj) {
        m_delegate.print(obj);
    }
	
    public void println() {
        m_delegate.println();
    }
	
    public void println(boolean x) {
        m_delegate.println(x);
    }
	
    public void println(char x) {
        m_delegate.println(x);
    }

    public void println(int x) {
        m_delegate.println(x);
    }
	
    public void println(long x) {
        m_delegate.println(x);
    }
	
    public void println(float x) {
        m_delegate.println(x);
    }
	
    public void println(double x) {
        m_delegate.println(x);
    }
	
    public void println(char[] x) {
        m_delegate.println(x);
    }
	
    public void println(String x) {
        m_delegate.println(x);
    }
	
    public void println(Object x) {
        m_delegate.println(x);
    }

    /**
     * The old delegate is reset first, then replaced by a new one over the same stream with
     * autoFlush false and the stored encoding. The stored callback is set on it again, since a new
     * delegate starts without one.
     */
    public void reset() {
        m_delegate.reset();
        try {
            m_delegate = new ServletPrintWriter(m_os, false, m_enc);
            m_delegate.setCallback(m_callback);
        } catch(UnsupportedEncodingException uee) {
            // Turns the checked encoding error into an unchecked one, since reset declares no
            // exceptions.
            throw new IllegalStateException();
        }
    }

    public boolean isCommitted() {
        return m_delegate.isCommitted();
    }

    public boolean writingStarted() {
        return m_delegate.writingStarted();
    }
	
    /**
     * Stored as well as passed on, so reset can attach it to the replacement delegate.
     */
    public void setCallback(ServerRequestCallback callback) {
        m_callback = callback;
        m_delegate.setCallback(m_callback);
    }

    public String getCharacterEncoding() {
        return m_delegate.getCharacterEncoding();
    }

}
