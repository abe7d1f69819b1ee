package com.elvinex.jssl.internal;

import java.io.IOException;
import java.io.InputStream;

/**
 * <code>SSLInputStream</code> provides the <code>InputStream</code> to the
 * <code>JSSL</code> interface.
 */

class SSLInputStream extends InputStream {

    /**
     * The SSL protocol which provides access to the socket
     */

    protected SSLProtocol protocol;


    /**
     * Creates a <code>SSLInputStream</code>
     * @param protocol The SSL protocol to retrieve data from.
     */
    public SSLInputStream(SSLProtocol protocol) {
	this.protocol = protocol;
    }

    //
    // Implementation of InputStream methods
    //

    private byte[] one = new byte[1];

    /** @see java.io.InputStream  */
    public synchronized int read() throws IOException {
	// A result of 0 or less is reported as end of stream.
	if (protocol.read(one, 0, 1) <= 0)
	    return -1;
	// The mask gives 0..255, so a byte 0xFF is not confused with -1.
	return one[0] & 0xff;
    }

    /** @see java.io.InputStream */
    public synchronized int read(byte[] buffer) throws IOException {
	return protocol.read(buffer, 0, buffer.length);
    }

    /** @see java.io.InputStream */
    public synchronized int read(byte[] buffer, int off, int len)
							throws IOException {
	return protocol.read(buffer, off, len);
    }

    /** @see java.io.InputStream */
    public synchronized long skip(long n) throws IOException {
	// Passes a null buffer and a count clamped to int range. The result is whatever protocol.read
	// returns.
	return protocol.read(null, 0, n <= Integer.MAX_VALUE ?
						(int) n : Integer.MAX_VALUE);
    }

    /** @see java.io.InputStream  */
    public void close() throws IOException {
	protocol.close();
    }
}
