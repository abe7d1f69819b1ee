package com.elvinex.jssl;

import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.SSLSupportFactory;
import com.elvinex.jssl.jcrypto.JSSLCertificate;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Adds a chain accessor in ASN1Cert form, plus a renamed renegotiate, to JSSLSocket.
 */
public class SSLSocket extends JSSLSocket {

  public static final int SSMPT_PORT = 465;
  public static final int SNNTP_PORT = 563;

  /**
   * Used only with SSLServerSocket.accept.
   */
  SSLSocket() {
    // The no-argument superclass constructor marks the socket as server side, which keeps the port
    // out of its cache key.
    super();
  }

  /**
   * Constructs a SSL socket to a client implementation.
   *
   * @param host the target host to connect to
   * @param port the target TCP port to connect to
   * @param factory an object implementing a SSLSupportFactory.
   *
   * @exception IOException thrown by JSSL constructor.
   * @see JSSLSocket.
   * @see SSLSupportFactory.
   */
  public SSLSocket(String host, int port, SSLSupportFactory
  		   factory)
    throws IOException {
    super(host,port,factory);
  }

  /**
   * Constructs a SSL socket to a client implementation.
   *
   * @param host the target host to connect to
   * @param port the target TCP port to connect to
   * @param localAddr the local address this socket is bound to
   * @param localPort the local TCP port to bind to this socket
   * @param factory an object implementing a SSLSupportFactory.
   *
   * @exception IOException thrown by JSSL constructor.
   * @see JSSLSocket.
   * @see SSLSupportFactory.
   */
  public SSLSocket(String host, int port, InetAddress localAddr, int localPort,
  		   SSLSupportFactory factory)
    throws IOException {
    super(host,port,localAddr,localPort,factory);
  }

  /**
   * Constructs a SSL socket to a client implementation.
   *
   * @param address the IP address of the system to connect to
   * @param port the target TCP port to connect to
   * @param factory an object implementing a SSLSupportFactory.
   *
   * @exception IOException thrown by JSSL constructor.
   * @see JSSLSocket.
   * @see SSLSupportFactory.
   */
  public SSLSocket(InetAddress address, int port, SSLSupportFactory factory)
    throws IOException {
    super(address,port,factory);
  }

  /**
   * Constructs a SSL socket to a client implementation.
   *
   * @param address the IP address of the system to connect to
   * @param port the target TCP port to connect to
   * @param localAddr the local address this socket is bound to
   * @param localPort the local TCP port to bind to this socket
   * @param factory an object implementing a SSLSupportFactory.
   *
   * @exception IOException thrown by JSSL constructor.
   * @see JSSLSocket.
   * @see SSLSupportFactory.
   */
  public SSLSocket(InetAddress address, int port, InetAddress localAddr,
			 int localPort, SSLSupportFactory factory)
    throws IOException {
    super(address,port,localAddr,localPort,factory);
  }

  /**
   * Constructs a SSL socket on top of an existing socket.
   *
   * @param socket a previously created socket.
   * @param factory an object implementing a SSLSupportFactory.
   *
   * @exception IOException thrown by JSSL constructor.
   * @see JSSLSocket.
   * @see SSLSupportFactory.
   */
   public SSLSocket(Socket socket, SSLSupportFactory factory)
    throws IOException {
    super(socket,factory);
  }

  /**
   * Returns the certificates that the peer has presented to authenticate 
   * itself.  On a client, these are the server's certificates.  On a
   * server, these are the client's certificates.
   *
   * @return an array of <tt>ASN1Cert</tt> certificates, or null if the
   * peer presented none
   * @exception IOException calls <tt>getPeerCertificates</tt> in the
   * parent <tt>JSSLSocket</tt> class.
   * @see JSSLSocket.getPeerCertificates.
   * @see ASN1Cert.
   */
  final public ASN1Cert[] getPeerCertificateChain()
    throws java.io.IOException {
    // A null result means the peer presented no certificates, and it is passed on as null. An
    // empty array gives an empty result.
    JCertificate[] jsslCertChain = getPeerCertificates();
    if (jsslCertChain == null) {
      return null;
    }
    int length = jsslCertChain.length;
    ASN1Cert[] cert = new ASN1Cert[length];
    for (int i=0; i<length; i++) {
      // Every element must be a JSSLCertificate. Any other JCertificate implementation causes a
      // ClassCastException here.
      byte[] der = ((JSSLCertificate)jsslCertChain[i]).toDER();
      cert[i] = new ASN1Cert(der);
    }
    return cert;
  }

  /**
   * Requests a renegotiation of security parameters midstream.
   *
   * @exception IOException calls the <tt>renegotiate</tt> method in
   * the parent <tt>JSSLSocket</tt> class.
   * @see JSSLSocket.renegotiate.
   */
  final public void renegotiateSecurityParameters()
    throws java.io.IOException {
    renegotiate();
  }

}
