package com.elvinex.jssl;

import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.CompressionMethod;
import com.elvinex.jssl.impl.JCACertificates;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.JIdentities;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SessionID;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * Socket whose streams carry SSL. The raw connection is either this socket itself or a wrapped
 * socket held in "target". Every option and address getter is routed to whichever one is the raw
 * connection.
 */
public class JSSLSocket extends Socket {

  public static final int HTTPS_PORT = 443;
  public static final int SMTPS_PORT = 465;
  public static final int NNTPS_PORT = 563;
  public static final int LDAPS_PORT = 636;

  /**
   * Only the package-private constructor sets this to true. All public constructors leave it
   * false, making the socket the client side.
   */
  boolean isServer;  // assigned in () constructor
  /**
   * Equals "this" when this socket owns the TCP connection. Otherwise it is the wrapped socket,
   * and the inherited Socket state stays unconnected.
   */
  Socket target;
  JSSL ssl;

  /**
   * Used only with JSSLServerSocket.accept.
   */
  JSSLSocket() {
    isServer = true;
  }  

  /**
   * Constructs a JSSL socket to a client implementation.
   *
   * @param host the target host to connect to
   * @param port the target TCP port to connect to
   * @param support a support object
   *
   * @exception IOException thrown by the JSSLSocket init method.
   * @see JSSLSocket.init
   */
  public JSSLSocket(String host, int port, JSupport support)
    throws IOException {
    // The host name is resolved here, so an unknown host fails before any connection is attempted.
    this(InetAddress.getByName(host),port,null,0,support);
  }

  /**
   * Constructs a JSSL socket to a client implementation.
   *
   * @param host the target host to connect to
   * @param port the target TCP port to connect to
   * @param localAddr the local address this socket is bound to
   * @param localPort the local TCP port to bind to this socket
   * @param support a support object
   *
   * @exception IOException thrown by the JSSLSocket init method.
   * @see JSSLSocket.init.
   */
  public JSSLSocket(String host, int port, InetAddress localAddr,
		    int localPort, JSupport support)
    throws IOException {
    this(InetAddress.getByName(host),port,localAddr,localPort,support);
  }

  /**
   * Constructs a JSSL socket to a client implementation.
   *
   * @param address the IP address of the system to connect to
   * @param port the target TCP port to connect to
   * @param support a support object
   *
   * @exception IOException thrown by the JSSLSocket init method.
   * @see JSSLSocket.init.
   */
  public JSSLSocket(InetAddress address, int port, JSupport support)
    throws IOException {
    // A null local address and port 0 let the system choose the local endpoint.
    this(address,port,null,0,support);
  }

  /**
   * Constructs a JSSL socket to a client implementation.
   *
   * @param address the IP address of the system to connect to
   * @param port the target TCP port to connect to
   * @param localAddr the local address this socket is bound to
   * @param localPort the local TCP port to bind to this socket
   * @param support a support object
   *
   * @exception IOException thrown by the JSSLSocket init method.
   * @see JSSLSocket.init.
   */
  public JSSLSocket(InetAddress address, int port, InetAddress localAddr,
		    int localPort, JSupport support)
    throws IOException {

    // The connection is made in the superclass constructor, before init reads the streams and the
    // peer address.
    super(address,port,localAddr,localPort);
    init(this,support);

  }

  /**
   * Constructs a JSSL socket on top of an existing socket.
   *
   * @param socket a previously created socket object
   * @param support a support object
   *
   * @exception IOException thrown by the JSSLSocket init method.
   * @see JSSLSocket.init.
   */
  public JSSLSocket(Socket socket, JSupport support)
    throws IOException {
    // The implicit super() leaves this socket unconnected. All I/O and options go through the
    // given socket.
    init(socket,support);
  }

  /**
   * Closes the socket's connection.
   *
   * @exception IOException thrown by ssl.close.
   * @see JSSL.close.
   */
  public void close()
    throws IOException {
    // Delegates to JSSL, which drives the protocol close. The raw socket is closed through the
    // record layer and superClose, not here.
    ssl.close();
  }

  /**
   * Finishes the socket's connection.
   *
   * @exception IOException thrown by ssl.finish.
   * @see JSSL.finish.
   */
  public void finish()
    throws IOException {
    ssl.finish();
  }

  /**
   * Returns the cache key for use by the SSLClientProtocol /
   * SSLServerProtocol classes.
   */
  Object getCacheKey()
    throws IOException {

    // Runs inside init, after target is assigned. target must already be connected, or
    // getInetAddress returns null.
    byte[] address = target.getInetAddress().getAddress();
    // A server keys sessions by the peer address alone, because a client's source port changes
    // between connections. A client also includes the server port.
    if (!isServer) {
      byte[] keyBytes = new byte[address.length+2];
      int port = target.getPort();
      // The port is stored big-endian in the first two bytes. Example: 443 with an IPv4 address
      // gives {0x01, 0xBB, a, b, c, d}, 6 bytes in total.
      keyBytes[0] = (byte)(port >> 8);
      keyBytes[1] = (byte)port;
      System.arraycopy(address,0,keyBytes,2,address.length);
      address = keyBytes;
    }

    return new SessionID(address);

  }

  /**
   * Returns the current <tt>CipherSuite</tt> being used by the
   * socket.
   *
   * @exception IOException thrown by the JSSL <tt>getCipherSuite</tt>
   * method (implementation specific detail).
   * @see JSSL.getCipherSuite.
   */
  public CipherSuite getCipherSuite()
    throws IOException {

    return ssl.getCipherSuite();

  }

  /**
   * Returns the current <tt>CompressionMethod</tt> being used by the
   * socket.
   *
   * @exception IOException thrown by the JSSL
   * <tt>getCompressionMethod</tt> method (implementation specific
   * detail).
   * @see JSSL.getCompressionMethod.
   */
  public CompressionMethod getCompressionMethod()
    throws IOException {

    return ssl.getCompressionMethod();

  }

  /**
   * Overrides the Socket.getInetAddress method.
   * @see Socket.getInetAddress.
   */
  public InetAddress getInetAddress() {
    // Each of these getters uses the superclass only when this socket owns the connection. For a
    // wrapped socket, the inherited state would describe an unconnected socket.
    return (target==this ? super.getInetAddress() : target.getInetAddress());
  }

  /**
   * Overrides the Socket.getInputStream method.
   *
   * @exception IOException thrown by the JSSL
   * <tt>getInputStream</tt> method.
   * @see Socket.getInputStream.
   * @see JSSL.getInputStream.
   */
  public InputStream getInputStream()
    throws IOException {
    // Returns the decrypted application stream. The record layer uses getInputStream_ to reach the
    // raw bytes.
    return ssl.getInputStream();
  }

  /**
   * Gets the raw InputStream of the underlying socket.
   */
  final InputStream getInputStream_()
    throws IOException {
    // Package-private so the record layer can read the raw stream without looping back through the
    // SSL stream.
    return super.getInputStream();
  }

  /**
   * Returns the JSSL object associated with this socket.
   */
  public JSSL getJSSL() {
    return ssl;
  }

  /**
   * Overrides the Socket.getLocalAddress method.
   * @see Socket.getLocalAddress.
   */
  public InetAddress getLocalAddress() {
    return (target==this ? super.getLocalAddress() : target.getLocalAddress());
  }

  /**
   * Overrides the Socket.getLocalPort method.
   * @see Socket.getLocalPort.
   */
  public int getLocalPort() {
    return (target==this ? super.getLocalPort() : target.getLocalPort());
  }

  /**
   * Overrides the Socket.getOutputStream method.
   *
   * @exception IOException thrown by the JSSL
   * <tt>getOutputStream</tt> method.
   * @see Socket.getOutputStream.
   * @see JSSL.getOutputStream.
   */
  public OutputStream getOutputStream()
    throws IOException {
    return ssl.getOutputStream();
  }

  /**
   * Returns the raw OutputStream of the underlying socket.
   */
  final OutputStream getOutputStream_()
    throws IOException {
    // Raw counterpart of getOutputStream, for the record layer only.
    return super.getOutputStream();
  }

  /**
   * Returns the JSSL certificates.
   *
   * @exception IOException thrown by the JSSL
   * <tt>getPeerCertificates</tt> method.
   * @see JSSL.getPeerCertificates.
   */
  public JCertificate[] getPeerCertificates()
    throws IOException {
    return ssl.getPeerCertificates();
  }

  /**
   * Overrides the Socket.getPort method.
   * @see Socket.getPort.
   */
  public int getPort() {
    return (target==this ? super.getPort() : target.getPort());
  }

  /**
   * Gets the TLS protocol version.
   *
   * @exception IOException thrown by the JSSL <tt>getProtocolVersion</tt>
   * method.
   * @see JSSL.getProtocolVersion.
   */
  public ProtocolVersion getProtocolVersion()
    throws IOException {
    return ssl.getProtocolVersion();
  }

  /**
   * Overrides the Socket.getSoLinger method.
   *
   * @exception SocketException thrown by the <tt>getSoLinger</tt>
   * method of the target socket.
   * @see Socket.getSoLinger.
   */
  public int getSoLinger()
    throws SocketException {  
    return (target==this ? super.getSoLinger() : target.getSoLinger());
  }

  /**
   * Overrides the Socket.getSoTimeout method.
   *
   * @exception SocketException thrown by the <tt>getSoTimeout</tt>
   * method of the target socket.
   * @see Socket.getSoTimeout.
   */
  public int getSoTimeout()
    throws SocketException {  
    return (target==this ? super.getSoTimeout() : target.getSoTimeout());
  }

  /**
   * Overrides the Socket.getTcpNoDelay method.
   *
   * @exception SocketException thrown by the <tt>getTcpNoDelay</tt>
   * method of the target socket.
   * @see Socket.getTcpNoDelay.
   */
  public boolean getTcpNoDelay()
    throws SocketException {  
    return (target==this ? super.getTcpNoDelay() : target.getTcpNoDelay());
  }

  /**
   * Initializes the connection between the JSSL socket and the
   * remote host.
   *
   * @exception IOException thrown by the JSSL constructor.
   */
  void init(Socket target, JSupport support)
    throws IOException {
    // target must be set before getCacheKey and SocketRecordLayer run, because both read it.
    this.target = target;
    // The socket passes itself as the context object. The record layer wraps target, so a wrapped
    // socket is read directly, and a self-targeted socket is read through its raw streams.
    this.ssl = new JSSL(new SocketRecordLayer(target),
			this,getCacheKey(),support);
  }

  /**
   * Closes the socket.
   *
   * @exception IOException thrown by the JSSL recordLayer close
   * method.
   * @see Socket.close.
   * @see JSSL.getRecordLayer().close.
   */
  public void ioClose()
    throws IOException {
    // Closes the transport directly and skips the protocol close that close() performs.
    ssl.getRecordLayer().close();
  }

  /**
   * Requests a renegotiation of security parameters midstream.
   *
   * @exception IOException thrown by the JSSL
   * <tt>renegotiate</tt> method.
   * @see JSSL.renegotiate.
   */
  public void renegotiate()
    throws IOException {
    ssl.renegotiate();
  }

  /**
   * Assigns an CACertificates object to be used for creating
   * certificate chains for communication with the peer.
   */
  public void setCACertificates(JCACertificates caCertificates)
    throws SSLException {
    ssl.setCACertificates(caCertificates);
  }

  /**
   * Sets the cipher suites that should be used on the socket.
   *
   * @param cipherSuites an array of cipher suites.
   */
  public void setCipherSuites(CipherSuite[] cipherSuites)
    throws SSLException {
    ssl.setCipherSuites(cipherSuites);
  }

  /**
   * Assigns the client authentication request status.
   *
   * @exception IllegalStateException if the code is running on a
   * client.
   */
  public void setClientAuthentication(int authentication)
    throws SSLException {
    ssl.setClientAuthentication(authentication);
  }

  /**
   * Sets the compression methods that should be used.
   *
   * @param compressionMethods an array of compression methods.
   */
  public void setCompressionMethods(CompressionMethod[] compressionMethods)
    throws SSLException {
    ssl.setCompressionMethods(compressionMethods);
  }

  /**
   * Sets the debugging value for this socket's JSSL object.
   *
   * @see JSSL.setDebugging.
   */
  public void setDebugging(boolean v) {
    ssl.setDebugging(v);
  }

  /**
   * Assigns an Identities object to be used for creating
   * certificate chains for communication with the peer.
   */
  public void setIdentities(JIdentities identities)
    throws SSLException {
    ssl.setIdentities(identities);
  }

  /**
   * Overrides the Socket.setSoLinger method.
   *
   * @exception SocketException thrown by the <tt>setSoLinger</tt>
   * method of the target socket.
   * @see Socket.setSoLinger.
   */
  public void setSoLinger(boolean on, int linger)
    throws SocketException {  
    if (target==this) super.setSoLinger(on,linger);
    else target.setSoLinger(on,linger);
  }

  /**
   * Overrides the Socket.setSoTimeout method.
   *
   * @exception SocketException thrown by the <tt>setSoTimeout</tt>
   * method of the target socket.
   * @see Socket.setSoTimeout.
   */
  public void setSoTimeout(int timeout)
    throws SocketException {  
    if (target==this) super.setSoTimeout(timeout);
    else target.setSoTimeout(timeout);
  }

  /**
   * Overrides the Socket.setTcpNoDelay method.
   *
   * @exception SocketException thrown by the <tt>setTcpNoDelay</tt>
   * method of the target socket.
   * @see Socket.setTcpNoDelay.
   */
  public void setTcpNoDelay(boolean on)
    throws SocketException {  
    if (target==this) super.setTcpNoDelay(on);
    else target.setTcpNoDelay(on);
  }

  /**
   * Lets the record layer close the TCP connection without re-entering the overridden close(),
   * which would call ssl.close again.
   */
  void superClose()
    throws IOException {
    super.close();
  }

  public String toString() {
    // Same bracket trimming as JSSLServerSocket.toString, based on whichever socket carries the
    // connection.
    String string = (target == this ? super.toString() : target.toString());
    return new StringBuffer("JSSL")
      .append(string.substring(0,string.length()-1))
      .append(",ssl=").append(ssl)
      .append("]")
      .toString();
  }

}
