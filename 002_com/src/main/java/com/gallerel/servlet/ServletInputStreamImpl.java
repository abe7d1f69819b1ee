/*
 * Turns a plain InputStream into a ServletInputStream by passing single-byte reads to it,
 * returning -1 at its end. The inherited read methods build on this one.
 */
package com.gallerel.servlet;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

public class ServletInputStreamImpl extends ServletInputStream {

    protected final InputStream m_underlyingStream;
	
    public ServletInputStreamImpl(InputStream underlyingStream) {
        m_underlyingStream = underlyingStream;
    }
	
    public int read() throws IOException {
        return m_underlyingStream.read();
    }

}
