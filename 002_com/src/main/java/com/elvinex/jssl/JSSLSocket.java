package com.elvinex.jssl;

import com.elvinex.jssl.impl.ProtocolVersion;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;
import java.security.cert.X509Certificate;

/**
 * The <code>JSSLSocket</code> runs the SSL/TLS protocol over a TCP
 * socket, either one it opens itself or an existing one it wraps.
 *
 * <p> An example client transaction is:
 *
 * <code>
 * <pre>
 *     JSSLSupport cfg;
 *     JSSLSocket s;
 *
 *     ...
 *     cfg.setCipherSuites (new JSSLCipherSuite [] {
 *     		JSSLCipherSuite.SSL_RSA_WITH_RC4_128_MD5,
 *     	});
 *     s = new JSSLSocket (host, 443, cfg);
 *
 *     OutputStream out = s.getOutputStream ();
 *     InputStream in = s.getInputStream ();
 *
 *     out.write ("GET /path/page.html\r\n"... );
 *     out.write ("\r\n");
 *     ...
 *     s.finish ();
 * </pre>
 * </code>
 *
 * <p> On the server side, sockets accepted from a
 * <code>JSSLServerSocket</code> are used; server identities are
 * configured with methods like <code>setIdentities</code> or
 * <code>setCACertificates</code>.
 */
public class JSSLSocket extends Socket {

    // Well known ports used with SSL.

    public static final int HTTPS_PORT = 443;
    public static final int SMTPS_PORT = 465;
    public static final int NNTPS_PORT = 563;
    public static final int LDAPS_PORT = 636;


    boolean isServer;
    Socket 	target;
    JSSL	ssl;


    /**
     * Constructs a socket suitable for use by an SSL endpoint.
     *
     * @param endpoint name of the host being connected to.
     * @param port the port used.
     * @param cfg the configuration to be used.
     */
    public
    JSSLSocket (String endpoint, int port, JSSLSupport cfg)
    throws IOException
    { this (InetAddress.getByName (endpoint), port, null, 0, cfg); }


    /**
     * Constructs a socket suitable for use by an SSL endpoint.
     *
     * @param endpoint host being connected to.
     * @param port used on that endpoint.
     * @param cfg the configuration to be used.
     */
    public
    JSSLSocket (InetAddress endpoint, int port, JSSLSupport cfg)
    throws IOException
    { this (endpoint, port, null, 0, cfg); }


    /**
     * Constructs a socket suitable for use by an SSL endpoint.
     *
     * @param endpoint name of the host being connected to.
     * @param port used on that endpoint.
     * @param localHost name of this host.
     * @param localPort port on this host.
     * @param cfg the configuration to be used.
     */
    public
    JSSLSocket (
	String endpoint,
	int port,
	InetAddress localHost,
	int localPort,
	JSSLSupport cfg
    ) throws IOException
    { this (InetAddress.getByName (endpoint), port, localHost, localPort, cfg); }


    /**
     * Constructs a socket suitable for use by an SSL endpoint.
     *
     * @param endpoint host being connected to.
     * @param port used on that endpoint.
     * @param localHost local host to which this socket should bind.
     * @param localPort local port to which this socket should bind.
     * @param cfg the configuration to be used.
     */
    public
    JSSLSocket (
	InetAddress endpoint,
	int port,
	InetAddress localHost,
	int localPort,
	JSSLSupport cfg
    ) throws IOException {
	// The superclass constructor opens the TCP connection, so the socket is already connected when
	// init runs and reads the peer's address for the cache key.
	super (endpoint, port, localHost, localPort);
	init (this, cfg);
    }


    /**
     * Constructs a socket suitable for use by an SSL endpoint,
     * layered on top of an existing socket.
     *
     * @param s the existing socket to be used.
     * @param cfg the configuration to be used.
     */
    public JSSLSocket (Socket s, JSSLSupport cfg) throws IOException
    { init (s, cfg); }


    /**
     * Constructor for server-side connections.
     */
    JSSLSocket ()
    { super (); isServer = true; }


    /**
     * Runs once per socket; target is either this object or a wrapped socket, and every Socket
     * override below forwards to it, so it must be set before the engine is built.
     */
    void init (Socket target, JSSLSupport cfg) throws IOException {
	this.target = target;
	// getCacheKey reads target and isServer, so target has to be assigned before this line.
	ssl = new JSSL (new SocketRecordLayer (target),
			this, getCacheKey(),
			cfg
	);
    }


    //
    // Session cache key: clients use the peer's port followed by its
    // IP address, servers use the peer's IP address alone.
    //
    Object getCacheKey () throws IOException {
	// Requires a connected target; an unconnected socket has no peer address and this call fails.
	byte addr [] = target.getInetAddress ().getAddress ();

	// Clients key on port plus address, so the same host on different ports gets separate cache
	// entries; servers share one entry per client address.
	if (!isServer) {
	    byte temp [];
	    int port = target.getPort ();

	    temp = new byte [addr.length + 2];
	    temp [0] = (byte)(port >> 8);
	    temp [1] = (byte)(port);
	    System.arraycopy (addr, 0, temp, 2, addr.length);
	    addr = temp;
	}
	return new JSSLSessionID (addr);
    }


    //
    // DEBUGGING METHODS
    //

    /**
     * Turns debugging messages on or off for this connection.
     *
     * @param enable true to turn debugging on, false to turn it off.
     */
    public void setDebugging (boolean enable)
    { ssl.setDebugging (enable); }



    //
    // These methods supply the application data streams of the
    // secure connection.  The underlying socket streams are
    // available through getInputStream_ and getOutputStream_.
    //

    public InputStream getInputStream () throws IOException
    { return ssl.getInputStream (); }

    /**
     * Raw TCP stream of this socket, bypassing the SSL engine; it is always the superclass stream
     * even when a different socket is wrapped.
     */
    final
    InputStream getInputStream_ () throws IOException
    { return super.getInputStream (); }

    /**
     * Application writes go through the SSL engine and are sent as protected records.
     */
    public OutputStream getOutputStream () throws IOException
    { return ssl.getOutputStream (); }

    final
    OutputStream getOutputStream_ () throws IOException
    { return super.getOutputStream (); }


    //
    // These methods are used to query the connection.
    //

    /**
     * Returns the cipher suite in use.
     *
     * @return the current cipher suite.
     */
    public JSSLCipherSuite getCipherSuite () throws IOException
    { return ssl.getCipherSuite (); }


    /**
     * Returns the compression method in use.
     *
     * @return the current compression method.
     */
    public JSSLCompressionMethod getCompressionMethod () throws IOException
    { return ssl.getCompressionMethod (); }


    /**
     * Returns the version of the SSL protocol in use.
     *
     * @return the protocol version.
     */
    public ProtocolVersion getProtocolVersion () throws IOException
    { return ssl.getProtocolVersion (); }


    /**
     * Returns the certificate chain presented by the other end of
     * the connection.
     *
     * @return a certificate chain identifying the other end of the
     * connection.
     */
    public X509Certificate [] getPeerCertificates () throws IOException
    { return ssl.getPeerCertificates (); }


    /**
     * Returns the lower level protocol engine used by this socket.
     *
     * @return The protocol engine.
     */
    public JSSL getJSSL ()
    { return ssl; }


//
// Protocol setup APIs.
//

    /**
     * Sets the acceptable ciphersuites to use with this connection.
     *
     * @param suites an array of all of the ciphersuites you'd be
     * willing to use.
     */
    public void setCipherSuites (JSSLCipherSuite [] suites)
    throws JSSLException
    { ssl.setCipherSuites (suites); }


    /**
     * Sets the valid compression methods to use with this connection.
     *
     * @param methods an array of the compression methods you'd be
     * willing to use.
     */
    public void setCompressionMethods (JSSLCompressionMethod [] methods)
    throws JSSLException
    { ssl.setCompressionMethods (methods); }


    /**
     * Specifies identities, that is, certificate chains suitable
     * for the RSA and DSS key exchange methods.
     *
     * @param id the identities which you're willing to present.
     */
    public void setIdentities (JSSLIdentityPouch id)
    throws JSSLException
    { ssl.setIdentities (id); }


    /**
     * Specifies certificates to be used to verify certificate chains
     * supplied by the peer.
     *
     * @param roots the CA certificates used to check certificate chains.
     */
    public void setCACertificates (JSSLCertificatePouch roots)
    throws JSSLException
    { ssl.setCACertificates (roots); }


    /**
     * Controls whether the server asks the client for a certificate
     * chain.
     *
     * @param value is one of JSSLSupport.NONE, .REQUESTED
     * or .REQUIRED.
     */
    public void setClientAuthentication (int value)
    throws JSSLException
    { ssl.setClientAuthentication (value); }


    /**
     * Forces a new SSL handshake and renegotiation of the connection.
     */
    public void renegotiate ()
    throws IOException
    { ssl.renegotiate (); }


    /**
     * Ends the SSL connection; preferred over calling close directly.
     *
     * @throws IOException if something goes wrong communicating with
     * the other side at the end of the connection.
     */
    public void finish ()
    throws IOException
    { ssl.finish (); }


    /**
     * Closes the connection immediately.  Prefer finish().
     */
    public void close ()
    throws IOException
    { ssl.close (); }

    /**
     * Lets the engine close the TCP socket without going back through the close override, which
     * would call into the engine again.
     */
    void superClose ()
    throws IOException
    { super.close (); }



    /**
     * Closes the underlying record layer immediately.  Prefer finish().
     */
    public void ioClose () throws IOException
    { ssl.getRecordLayer().close (); }



    /**
     * Provides a debugging aid, printing out not much more than the
     * default object printing.
     */
    public String toString ()
    {
        // Drops the closing ']' of the underlying socket string so the engine state can be added
        // inside the same brackets.
        String s = isTarget() ? super.toString() : target.toString();
        return "JSSL" + s.substring (0, s.length () - 1)
                    + ",ssl=" + ssl
                    + "]"
                    ;
    }


//
// METHODS INHERITED FROM SOCKET
// Same as those from the Socket class, except they use the
// target socket (maybe this one) for everything.
//

    public InetAddress getInetAddress ()
    { return isTarget () ? super.getInetAddress () : target.getInetAddress (); }

    /**
     * Socket accessors route to the wrapped socket when there is one, because in that case this
     * object was never connected itself.
     */
    public int getPort ()
    { return isTarget () ? super.getPort () : target.getPort (); }

    public InetAddress getLocalAddress ()
    { return isTarget () ? super.getLocalAddress () : target.getLocalAddress (); }

    public int getLocalPort ()
    { return isTarget () ? super.getLocalPort () : target.getLocalPort (); }

    public void setSoTimeout (int timeout) throws SocketException
    { if (isTarget ()) super.setSoTimeout (timeout);
	else target.setSoTimeout (timeout); }

    public int getSoTimeout () throws SocketException
    { return isTarget () ? super.getSoTimeout () : target.getSoTimeout (); }

    public void setTcpNoDelay (boolean on) throws SocketException
    { if (isTarget ()) super.setTcpNoDelay (on);
	else target.setTcpNoDelay (on); }

    public boolean getTcpNoDelay () throws SocketException
    { return isTarget () ? super.getTcpNoDelay () : target.getTcpNoDelay (); }

    public void setSoLinger (boolean on, int val) throws SocketException
    { if (isTarget ()) super.setSoLinger (on, val);
	else target.setSoLinger (on, val); }

    public int getSoLinger () throws SocketException
    { return isTarget () ? super.getSoLinger () : target.getSoLinger (); }

    /**
     * Also true for the server-side constructor before init runs, when target is still null.
     */
    private boolean isTarget () {
        return (target == null) || (target == this);
    }

    /////////////////////////////////////////////////////////////
    // J2SE 1.4 methods
    //
    public void connect(SocketAddress endpoint) throws IOException {
        // Connect only reaches the network; the SSL engine is set up in init, not here.
        if (isTarget()) super.connect(endpoint); else target.connect(endpoint);
    }

    public void connect(SocketAddress endpoint, int timeout) throws IOException {
        if (isTarget()) super.connect(endpoint, timeout); else target.connect(endpoint, timeout);
    }

    public void bind(SocketAddress bindpoint) throws IOException {
        if (isTarget()) super.bind(bindpoint); else target.bind(bindpoint);
    }
    /**
     * Remote and local addresses describe the socket that carries the data, which may be the
     * wrapped one.
     */
    public SocketAddress getRemoteSocketAddress() {	
        return isTarget() ? super.getRemoteSocketAddress() : target.getRemoteSocketAddress();
    }
    public SocketAddress getLocalSocketAddress() {
        return isTarget() ? super.getLocalSocketAddress() : target.getLocalSocketAddress();
    }
    /**
     * Channels would bypass the SSL record layer, so they are refused outright.
     */
    public SocketChannel getChannel() {
        throw new UnsupportedOperationException("J/SSL does not support I/O channels");
    }
    //
    // NOTE: urgent data is NOT supported.
    //
    public void sendUrgentData( int value ) throws IOException {
        // Urgent data is sent outside the SSL records and cannot be protected.
        throw new UnsupportedOperationException("J/SSL does not support urgent data");
    }
    public void setOOBInline(boolean on) throws SocketException {
        // Turning OOB inline off is passed through; only turning it on is rejected.
        if (on) throw new UnsupportedOperationException("J/SSL does not support urgent data");
        else if (isTarget()) super.setOOBInline(on); else target.setOOBInline(on);
    }
    public boolean getOOBInline() throws SocketException {
        return isTarget() ? super.getOOBInline() : target.getOOBInline();
    }
    /**
     * Buffer sizes apply to the TCP socket, not to SSL record sizes.
     */
    public void setSendBufferSize(int size) throws SocketException {
        if (isTarget()) super.setSendBufferSize(size); else target.setSendBufferSize(size);
    }
    public int getSendBufferSize() throws SocketException {
        return isTarget() ? super.getSendBufferSize() : target.getSendBufferSize();
    }
    public void setReceiveBufferSize(int size) throws SocketException {
        if (isTarget()) super.setReceiveBufferSize(size); else target.setReceiveBufferSize(size);
    }
    public int getReceiveBufferSize() throws SocketException {
        return isTarget() ? super.getReceiveBufferSize() : target.getReceiveBufferSize();
    }
    public void setKeepAlive(boolean on) throws SocketException {
        if (isTarget()) super.setKeepAlive(on); else target.setKeepAlive(on);
    }
    public boolean getKeepAlive() throws SocketException {
        return isTarget() ? super.getKeepAlive() : target.getKeepAlive();
    }
    public void setTrafficClass(int tc) throws SocketException {
        if (isTarget()) super.setTrafficClass(tc); else target.setTrafficClass(tc);
    }
    public int getTrafficClass() throws SocketException {
        return isTarget() ? super.getTrafficClass() : target.getTrafficClass();
    }
    public void setReuseAddress(boolean on) throws SocketException {
        if (isTarget()) super.setReuseAddress(on); else target.setReuseAddress(on);
    }
    public boolean getReuseAddress() throws SocketException {
        return isTarget() ? super.getReuseAddress() : target.getReuseAddress();
    }
    /**
     * State queries reflect the carrying socket, so a wrapped socket closed elsewhere shows as
     * closed here.
     */
    public boolean isClosed() {
        return isTarget() ? super.isClosed() : target.isClosed();
    }
    public boolean isBound() {
        return isTarget() ? super.isBound() : target.isBound();
    }
    public boolean isConnected() {
        return isTarget() ? super.isConnected() : target.isConnected();
    }
    public boolean isInputShutdown() {
        return isTarget() ? super.isInputShutdown() : target.isInputShutdown();
    }
    public boolean isOutputShutdown() {
        return isTarget() ? super.isOutputShutdown() : target.isOutputShutdown();
    }
    /**
     * Input shutdown skips the SSL engine and acts only on TCP.
     */
    public void shutdownInput() throws IOException {
        if (isTarget()) super.shutdownInput(); else target.shutdownInput();
    }
    public void shutdownOutput() throws IOException {
        //
        // Shut down the SSL output side before the socket's output.
        //
        ssl.shutdown ();
        // The SSL close message must be sent before TCP output closes; after that it could no
        // longer be written.
        if (isTarget()) super.shutdownOutput(); else target.shutdownOutput();
    }
}
