package com.elvinex.jssl.internal;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <code>SSLOutputStream</code> provides the <code>OutputStream</code> to
 * the <code>JSSL</code> interface.
 */

class SSLOutputStream extends OutputStream {

    /**
     * The SSL protocol which provides access to the socket
     */

    protected SSLProtocol protocol;


    /**
     * Creates a <code>SSLOutputStream</code>
     * @param protocol The SSL protocol to send data to.
     */
    public SSLOutputStream(SSLProtocol protocol) {
	this.protocol = protocol;
    }

    //
    // Implementation of OutputStream methods
    //

    /** @see java.io.OutputStream  */
    public void close() throws IOException {
	protocol.close();
    }

    /**
     * Reused by write(int). Unlike the input stream, these methods are not synchronized.
     */
    private byte[] one = new byte[1];

    /** @see java.io.OutputStream */
    public void write(int b) throws IOException {
	// Only the low eight bits of b are written.
	one[0] = (byte) b;
	protocol.write(one, 0, 1);
    }

    /** @see java.io.OutputStream */
    public void write(byte[] buffer) throws IOException {
	protocol.write(buffer, 0, buffer.length);
    }

    /** @see java.io.OutputStream */
    public void write(byte[] buffer, int off, int len) throws IOException {
	protocol.write(buffer, off, len);
    }

    /** @see java.io.OutputStream */
    public void flush() throws IOException {
	// Flush is expressed as a zero-length write to protocol.write.
	protocol.write(one, 0, 0);
    }
}
