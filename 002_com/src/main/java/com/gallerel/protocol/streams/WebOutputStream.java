package com.gallerel.protocol.streams;

import com.gallerel.corba.IT_Buffer.Buffer;

import org.omg.TimeBase.UtcT;

/**
 * OutputStream which allows setting the response status, reason
 * and headers.
 */
public abstract class
WebOutputStream extends OutputStream 
{
    public 
    WebOutputStream() 
    {
    }

    public 
    WebOutputStream(Buffer buf) 
    {
	// Uses an infinite timeout when growing the buffer.
	super(buf);
    }

    public 
    WebOutputStream(Buffer buf, UtcT timeout) 
    {
	super(buf, timeout);
    }

    /**
     * @param s String
     */
    public abstract void
    reason(String s);
    
    /**
     * @param key String
     * @param value String
     * @param multi boolean
     */
    public abstract void
    add_header(String key, String value, boolean multi);
	
	/**
	 * @param code int
	 */
	public abstract void 
	status_code(int code);
	
	
}
