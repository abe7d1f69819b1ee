package com.elvinex.jssl;

import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.CompressionMethod;
import com.elvinex.jssl.impl.JCACertificates;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.JClientSupport;
import com.elvinex.jssl.impl.JIdentities;
import com.elvinex.jssl.impl.JRecordLayer;
import com.elvinex.jssl.impl.JServerSupport;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SSLSession;
import com.elvinex.jssl.impl.SessionID;
import com.elvinex.jssl.internal.SSLClientProtocol;
import com.elvinex.jssl.internal.SSLProtocol;
import com.elvinex.jssl.internal.SSLServerProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An SSL connection on top of a record layer, acting as client or
 * server depending on the kind of support object it is given.
 */
public class JSSL {
  
  /**
   * Transport used by the protocol object for raw reads and writes. The socket classes build it
   * over the plain socket streams, so it sits below the SSL layer.
   */
  JRecordLayer recordLayer;
  /**
   * Opaque to this class. JSSLSocket passes itself here.
   */
  Object context;
  /**
   * Cache key for session caching. It may be null when the three-argument constructor is used.
   */
  Object key;

  /**
   * Fixed at construction. Exactly one of clientSupport and serverSupport is set to match it.
   */
  boolean isClient;
  JSupport support;
  JClientSupport clientSupport;
  JServerSupport serverSupport;

  SSLProtocol protocol;

  /**
   * The next four fields are per-connection overrides. While a field is null, its getter falls
   * back to the support object on every call.
   */
  CipherSuite[] cipherSuites;
  CompressionMethod[] compressionMethods;
  JIdentities identities;
  JCACertificates caCertificates;
  /**
   * The value -1 means "not set". getClientAuthentication then asks the server support each time,
   * so a caller cannot store -1 as a real value.
   */
  int authentication = -1;  

  /**
   * Constructs a SSL object with no cacheKey to be used for session
   * caching.
   * 
   * @param recordLayer a record layer
   * @param context a context object
   * @param support a support object
   * @exception IOException thrown by the constructor of
   * <tt>SSLProtocol</tt>.
   * @see SSLProtocol.
   */
  public JSSL(JRecordLayer recordLayer, Object context,
	      JSupport support)
    throws IOException {
    // Passes a null cache key, so this connection gives the protocol nothing to key a cached
    // session on.
    this(recordLayer,context,null,support);
  }

  /**
   * Constructs a SSL object on a client or on a server.
   * 
   * @param recordLayer a record layer
   * @param context a context object
   * @param cacheKey a cacheKey to be used for session caching
   * @param support a support object
   * @exception IOException thrown by the constructor of
   * <tt>SSLProtocol</tt>.
   * @see SSLProtocol.
   */
  public JSSL(JRecordLayer recordLayer, Object context,
	      Object cacheKey, JSupport support)
    throws IOException {
    
    this.recordLayer = recordLayer;
    this.context = context;
    this.key = cacheKey;
    this.support = support;

    // Role is chosen only by the runtime type of support. Anything that is not a JClientSupport
    // takes the server path, including null.
    isClient = (support instanceof JClientSupport);
    if (isClient) {
      clientSupport = (JClientSupport)support;
      // The protocol is created last and receives "this", so every field it may read from this
      // object is assigned above.
      protocol = new SSLClientProtocol(this,clientSupport);
    } else {
      // This cast throws ClassCastException if support implements neither client nor server
      // support. A null support passes the cast and leaves serverSupport null.
      serverSupport = (JServerSupport)support;
      protocol = new SSLServerProtocol(this,serverSupport);
    }

  }

  /**
   * Closes the connection with the peer.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>close</tt> method (implementation specific detail).
   * @see SSLProtocol.close.
   */
  public void close()
    throws IOException {
    protocol.close();
  }

  /**
   * Finishes the connection with the peer.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>finish</tt> method (implementation specific detail).
   * @see SSLProtocol.finish.
   */
  public void finish()
    throws IOException {
    protocol.finish();
  }

  /**
   * Returns an instance of the JCACertificates object.  If an alternative
   * object was assigned by a call to setCACertificates, then that
   * object will be returned, otherwise the Support object is queried.
   */
  public JCACertificates getCACertificates() {
    // A local copy is used so a concurrent setCACertificates cannot make the null check and the
    // return see different values. The override is not written back, so the support object is
    // queried again on each call while it is null.
    JCACertificates caCertificates = this.caCertificates;
    if (caCertificates == null) {
      caCertificates = support.getCACertificates();
    }
    return caCertificates;
  }

  /**
   * Returns the cache key that can be used for implementing session
   * caching.
   */
  public Object getCacheKey() {
    return key;
  }

  /**
   * Returns the current <tt>CipherSuite</tt> being used by the
   * connection.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>getCipherSuite</tt> method (implementation specific detail).
   * @see SSLProtocol.getCipherSuite.
   */
  public CipherSuite getCipherSuite()
    throws IOException {

    return protocol.getCipherSuite();

  }

  /**
   * Returns an array of <tt>CipherSuite</tt> that should be accepted
   * for the connection.  If an alternative array was assigned by a
   * call to setCipherSuites, then that array will be returned,
   * otherwise the Support object is queried for this information. 
   *
   * @see JSupport.getCipherSuites.
   */
  public CipherSuite[] getCipherSuites() {
    // Same fallback rule as getCACertificates. Passing null to setCipherSuites restores the
    // support object's list.
    CipherSuite[] cipherSuites = this.cipherSuites;
    if (cipherSuites == null) {
      cipherSuites = support.getCipherSuites();
    }
    return cipherSuites;
  }

  /**
   * Returns an int indicating if client authentication was requested.
   * If no value was assigned by a call to setClientAuthentication,
   * then the Support object is queried for this information.
   *
   * @see JServerSupport.getClientAuthentication.
   *
   * @exception IllegalStateException if the code in running in a
   * client.
   */
  public int getClientAuthentication() {
    // Client authentication only has meaning on the server side. This check also prevents
    // dereferencing serverSupport, which is null on a client.
    if (isClient) {
      throw new IllegalStateException("Not on a client");
    }
    int authentication = this.authentication;
    if (authentication == -1) {
      authentication = serverSupport.getClientAuthentication();
    }
    return authentication;
  }

  /**
   * Returns the current <tt>CompressionMethod</tt> being used by the
   * connection.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>getCompressionMethod</tt> method (implementation specific
   * detail).
   * @see SSLProtocol.getCompressionMethod.
   */
  public CompressionMethod getCompressionMethod()
    throws IOException {

    return protocol.getCompressionMethod();

  }

  /**
   * Returns an array of <tt>CompressionMethod</tt> that should be
   * accepted for the connection.  If an alternative array was
   * assigned by a call to setCompressionMethods, then that array will
   * be returned, otherwise the Support object is queried for this
   * information.
   *
   * @see JSupport.getCompressionMethods.
   */
  public CompressionMethod[] getCompressionMethods() {
    // Same fallback rule as getCipherSuites. Passing null restores the support object's list.
    CompressionMethod[] compressionMethods = this.compressionMethods;
    if (compressionMethods == null) {
      compressionMethods = support.getCompressionMethods();
    }
    return compressionMethods;
  }

  /**
   * Returns the context associated with object.
   */
  public Object getContext() {
    return context;
  }

  /**
   * Returns the current debugging value.
   * @see setDebugging.
   */
  public boolean getDebugging() {
    return protocol.getDebugging();
  }

  /**
   * Returns the identities associated with the connection.  If an
   * alternative identities object was assigned by a call to
   * setIdentities, then that object will be returned, otherwise the
   * Support object is queried for this information.
   *
   * @see JSupport.getIdentities.
   */
  public JIdentities getIdentities() {
    // Same fallback rule. Passing null to setIdentities restores the support object's identities.
    JIdentities identities = this.identities;
    if (identities == null) {
      identities = support.getIdentities();
    }
    return identities;
  }

  /**
   * Returns the InputStream to be used by an application.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>getInputStream</tt> method (implementation specific detail).
   * @see SSLProtocol.getInputStream.
   */
  public java.io.InputStream getInputStream()
    throws IOException {

    return protocol.getInputStream();

  }

  /**
   * Returns the OutputStream to be used by an application.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>getOutputStream</tt> method (implementation specific detail).
   * @see SSLProtocol.getOutputStream.
   */
  public java.io.OutputStream getOutputStream()
    throws IOException {

    return protocol.getOutputStream();

  }

  /**
   * Returns the certificates that the peer has presented to authenticate 
   * itself.  On a client, these are the server's certificates.  On a
   * server, these are the client's certificates. 
   *
   * @return an array of <tt>JCertificate</tt> that contains the peer's
   * certificates.
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>getPeerCertificates</tt> method (implementation specific
   * detail).
   * @see SSLProtocol.getPeerCertificates.
   */
  public JCertificate[] getPeerCertificates()
    throws IOException {

    return protocol.getPeerCertificates();

  }

  /**
   * Returns the current version of the protocol in use.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>getProtocolVersion</tt> method (implementation specific
   * detail).
   * @see SSLProtocol.getProtocolVersion.
   */
  public ProtocolVersion getProtocolVersion()
    throws IOException {

    return protocol.getProtocolVersion();

  }

  /**
   * Returns the record layer object for this JSSL object.
   */
  public JRecordLayer getRecordLayer() {
    return recordLayer;
  }

  /**
   * Returns the current <tt>SSLSession</tt> in use.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>getSSLSession</tt> method (implementation specific detail).
   * @see SSLProtocol.getSSLSession.
   */
  public SSLSession getSSLSession()
    throws IOException {

    return protocol.getSSLSession();

  }

  /**
   * Returns the current <tt>SessionID</tt> in use.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>getSessionID</tt> method (implementation specific detail).
   * @see SSLProtocol.getSessionID.
   */
  public SessionID getSessionID()
    throws IOException {

    return protocol.getSessionID();

  }

  /**
   * Returns the <tt>JSupport</tt> object for this JSSL object.
   */
  public JSupport getSupport() {
    return support;
  }

  /**
   * Requests a renegotiation of security parameters midstream.
   *
   * @exception IOException thrown by the <tt>SSLProtocol</tt>
   * <tt>renegotiate</tt> method (implementation specific detail).
   * @see SSLProtocol.renegotiate.
   */
  public void renegotiate()
    throws IOException {

    protocol.renegotiate();

  }

  /**
   * Assigns an CACertificates object to be used for creating
   * certificate chains for communication with the peer.
   */
  public void setCACertificates(JCACertificates caCertificates)
    throws SSLException {

    // Only stores the reference. The protocol sees it through getCACertificates, so when it takes
    // effect depends on when the protocol asks.
    this.caCertificates = caCertificates;

  }

  /**
   * Sets the cipher suites that should be used.
   *
   * @param cipherSuites an array of cipher suites
   */
  public void setCipherSuites(CipherSuite[] cipherSuites)
    throws SSLException {

    // Stored by reference, without a copy. Later changes to the caller's array are visible to the
    // connection.
    this.cipherSuites = cipherSuites;

  }

  /**
   * Assigns the client authentication requested status.
   *
   * @exception IllegalStateException if the code in running in a
   * client.
   */
  public void setClientAuthentication(int authentication) {
    // Same guard as getClientAuthentication. Setting -1 here clears the override.
    if (isClient) {
      throw new IllegalStateException("Not on a client");
    }
    this.authentication = authentication;
  }

  /**
   * Sets the compression methods that should be used.
   *
   * @param compressionMethods an array of compression methods.
   */
  public void setCompressionMethods(CompressionMethod[]
				    compressionMethods)
    throws SSLException {

    this.compressionMethods = compressionMethods;

  }

  /**
   * Sets the debugging value for this object.
   *
   * @see getDebugging.
   */
  public void setDebugging(boolean v) {
    // Debugging state lives only in the protocol object. This object keeps no copy of it.
    protocol.setDebugging(v);
  }

  /**
   * Assigns an Identities object to be used for creating certificate
   * chains for communication with the peer.
   */
  public void setIdentities(JIdentities identities)
    throws SSLException {
    this.identities = identities;
  }

  /**
   * Used by JSSLSocket.toString, so it should stay free of side effects.
   */
  public String toString() {
    return new StringBuffer("JSSL[")
      .append("support=").append(support)
      .append(",protocol=").append(protocol)
      .append("]")
      .toString();
  }

}
