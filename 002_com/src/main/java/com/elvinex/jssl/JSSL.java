package com.elvinex.jssl;

import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.interfaces.RecordLayer;
import com.elvinex.jssl.internal.SSLClientProtocol;
import com.elvinex.jssl.internal.SSLProtocol;
import com.elvinex.jssl.internal.SSLServerProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.X509Certificate;

/**
 * This is the Baltimore KeyTools implementation of JSSL
 * for Java.
 * It represents a SSL/TLS instance.  The methods of this class are NOT
 * synchronized.
 *
 */
public class JSSL
{


// CONSTRUCTORS /////////////////////////////////////////////////

/**
 * Create an <code>JSSL</code> on top of the given record layer, relative to the specified
 * support and given an application context.
 *
 * @param _recordLayer underlying record layer.
 * @param _context the application context for which the JSSL instance is created.
 * @param _key this cache key identifies a set of resources (identities and CA certificates)
 * in an application-specific context.
 * @param _support the JSSL support interface.
 *
 * @exception IOException on record layer I/O error.
 */
public JSSL (RecordLayer  _recordLayer, Object  _context, Object _key, JSSLSupport  _support)
throws IOException {
    // Initialise members.

    recordLayer = _recordLayer;
    context     = _context;
    key         = _key;
    support     = _support;
    // The mode comes from the support's runtime type; any other support is treated as server
    // support.
    isClient    = _support instanceof JSSLClientSupport;

    if (isClient) {
        clientSupport = (JSSLClientSupport)_support;
        protocol      = new SSLClientProtocol(this, clientSupport);
    }

    else {
        // A support that is neither client nor server support fails this cast with a
        // ClassCastException.
        serverSupport = (JSSLServerSupport)_support;
        protocol      = new SSLServerProtocol(this, serverSupport);
    }
}


/**
 * Create an JSSL on top of the given underlying record layer,
 * relative to the specified support, without a cache key.
 *
 * @param recordLayer underlying record layer.
 * @param _context the application context for which the JSSL instance is created.
 * @param _support the JSSL support interface.
 *
 * @exception IOException on record layer I/O error.
 */
public JSSL (RecordLayer recordLayer, Object _context, JSSLSupport _support)
throws IOException {
    // The cast picks the four-argument constructor, and the cache key is left null.
    this(recordLayer, _context, (Object)null, _support);
}



// PUBLIC STATE ACCESSOR METHODS *******************************

/**
 * Return the record layer on which this JSSL transits.
 *
 * @return See above.
 */
public RecordLayer getRecordLayer () {
    return recordLayer;
}


/**
 * Return the application context of this JSSL.
 *
 * @return See above.
 */
public Object getContext () {
    return context;
}


/**
 * Return the cache key associated with this JSSL session and context.
 *
 * @return See above.
 */
public Object getCacheKey () {
    return key;
}


/**
 * Get the support used by this JSSL.
 *
 * @return the support.
 */
public JSSLSupport getSupport () {
    return support;
}


/**
 * Get the session associated wit this JSSL.
 *
 * @exception IOException in case of a problem, like key generation error or I/O error.
 *
 * @return the session.
 */
public JSSLSession getSSLSession () throws IOException {
    return protocol.getSSLSession();
}


/**
 * Get the session ID for this JSSL.
 *
 * @exception IOException in case of a problem, like key generation error or I/O error.
 *
 * @return the session ID.
 */
public JSSLSessionID getSessionID () throws IOException {
    return protocol.getSessionID();
}


/**
 * Set the debugging switch.
 *
 * @param _debugging
 */
public void setDebugging (boolean _debugging) {
    protocol.setDebugging(_debugging);
}


/**
 * Get the debugging switch.
 *
 * @return the debugging switch.
 */
public boolean getDebugging () {
    return protocol.getDebugging();
}


// TRANSPARENT NETWORK I/O *************************************

/**
 * Get SSL's input stream.
 *
 * @return the <code>InputStream</code>.
 *
 * @exception IOException on I/O error.
 */
public InputStream getInputStream ()
throws IOException {
    return protocol.getInputStream();
}



/**
 * Get SSL's output stream.
 *
 * @return the <code>OutputStream</code>.
 *
 * @exception IOException on I/O error.
 */
public OutputStream getOutputStream ()
throws IOException {
    return protocol.getOutputStream();
}


// GETTER METHODS FOR OBJECT STATUS ****************************

/**
 * Get the negotiated cipher suite for this JSSL.
 *
 * @return the negotiated cipher suite.
 *
 * @exception IOException on I/O error.
 */
public JSSLCipherSuite getCipherSuite ()
throws IOException {
    return protocol.getCipherSuite();
}


/**
 * Get the negotiated compression method for this JSSL.
 *
 * @return the negotiated compression method.
 *
 * @exception IOException on I/O error.
 */
public JSSLCompressionMethod getCompressionMethod ()
throws IOException {
    return protocol.getCompressionMethod();
}


/**
 * Get the negotiated protocol version for this JSSL.
 *
 * @return the negotiated protocol version.
 *
 * @exception IOException on I/O error.
 */
public ProtocolVersion getProtocolVersion ()
throws IOException {
    return protocol.getProtocolVersion();
}


/**
 * Get the peer authentication certificates negotiated for this JSSL.
 *
 * @return the peer certificates.
 *
 * @exception IOException on I/O error.
 */
public X509Certificate[] getPeerCertificates ()
throws IOException {
    return protocol.getPeerCertificates();
}


/**
 * Get the identity used in the TLS transaction by this client or this server, if any.
 *
 * @return Our identity by this peer.
 *
 * @exception IOException on I/O error.
 */
public JSSLIdentity getIdentity ()
throws IOException {
    return protocol.getIdentity();
}


// GETTER AND SETTER METHODS FOR REQUESTED PROPERTIES **********

/**
 * Set the supported cipher suites.
 *
 * @param suites the cipher suites.
 *
 * @exception JSSLException if there is a problem in setting these.
 */
public void setCipherSuites (JSSLCipherSuite[] suites)
throws JSSLException {
    this.cipherSuites = suites;
}


/**
 * Get the supported cipher suites.
 *
 * @return the cipher suites.
 */
public JSSLCipherSuite[] getCipherSuites () {
    JSSLCipherSuite[] result = cipherSuites;
    // A null override falls back to the support's value on every call, so clearing the field
    // restores the default.
    return result != null ? result : support.getCipherSuites();
}


/**
 * Set the supported compression methods.
 *
 * @param methods the compression methods.
 *
 * @exception JSSLException if there is a problem in setting these.
 */
public void setCompressionMethods (JSSLCompressionMethod[] methods)
throws JSSLException {
    this.compressionMethods = methods;
}


/**
 * Get the supported compression methods.
 *
 * @return the compression methods.
 */
public JSSLCompressionMethod[] getCompressionMethods () {
    JSSLCompressionMethod[] result = compressionMethods;
    return result != null ? result : support.getCompressionMethods();
}


/**
 * Set the identities to use in the context of this JSSL.
 *
 * @param identities the identities.
 *
 * @exception JSSLException if there is a problem in setting these.
 */
public void setIdentities (JSSLIdentityPouch identities)
throws JSSLException {
    this.identities = identities;
}

/**
 * Get the identities to use in the context of this JSSL.
 *
 * @return The user's identities
 */
public JSSLIdentityPouch getIdentities()
{
    JSSLIdentityPouch result = identities;
    // A null override falls back to the support's identities.
    return result != null ? result : support.getIdentities();
}

/**
 * Specifies the certificate pouch containing all CA certificates that this
 * client can use when communicating with SSL servers.
 *
 * @param _certificates A JSSLCertificatePouch containing the CA certificates
 * that are valid in this concept of trust.
 *
 * @exception JSSLException if there is a problem in setting these.
 */
public void setCACertificates (JSSLCertificatePouch _certificates)
throws JSSLException  {
    this.certificatePouch = _certificates;
}


/**
 * Get the certificate pouch containing all CA certificates that this
 * client can use when communicating with SSL servers.
 *
 * @return the pouch set on this JSSL, otherwise the one of the support.
 */
public JSSLCertificatePouch getCACertificates ()  {
    JSSLCertificatePouch result = certificatePouch;
    // A null override falls back to the support's CA certificates.
    return result != null ? result : support.getCACertificates();
}

// SERVER-SIDE PROPERTIES SETTING/GETTING **********************

int authentication = -1;

/**
 * Set the client authentication for this server.
 *
 * @param authenticate the authentication.
 *
 * @exception IllegalStateException if this is a client-side JSSL.
 */
public void setClientAuthentication (int authenticate) {
    if (isClient) {
        // Client authentication is a server-side property only.
        throw new IllegalStateException("Not on a client");
    }

    authentication = authenticate;
}


/**
 * Get the client authentication for this server.
 *
 * @return the authentication.
 *
 * @exception IllegalStateException if this is a client-side JSSL.
 */
public int getClientAuthentication () {
    if (isClient) {
        throw new IllegalStateException("Not on a client");
    }

    int result = authentication;
    // Any value other than -1 takes precedence over the server support's setting.
    return result != -1 ? result : serverSupport.getClientAuthentication();
}


// CORE METHODS ************************************************

/**
 * Renegotiate the JSSL with security parameters.
 *
 * @exception IOException on I/O error.
 */
public void renegotiate ()
throws IOException {
    protocol.renegotiate();
}


/**
 * Shut down the JSSL in an efficient way that allows reuse of this record layer for
 * new application data traffic.
 *
 * @exception IOException on I/O error.
 */
public void shutdown ()
throws IOException {
    protocol.shutdown();
}


/**
 * Shut down the JSSL.
 *
 * @exception IOException on I/O error.
 */
public void finish ()
throws IOException {
    protocol.finish();
}


/**
 * Close the SSL connection.
 *
 * @exception IOException on I/O error.
 */
public void close ()
throws IOException {
    protocol.close();
}


// STANDARD OBJECT METHODS *************************************

/**
 * Get the string representation of this object.
 *
 * @return the string representation.
 */
public String toString () {
    return new StringBuffer()
    .append("JSSL[")
    .append("support=")
    .append(support)
    .append(",")
    .append("protocol=")
    .append(protocol)
    .append("]")
    .toString();
}


// PRIVATE DATA ************************************************

// Instance members:

RecordLayer         recordLayer;      // recordLayer.
Object              context;          // context.
Object              key;              // session caching key.
boolean             isClient;         // client/server mode.
JSSLSupport         support;          // client/server-aware support interface.
JSSLClientSupport   clientSupport;    // set if on client.
JSSLServerSupport   serverSupport;    // set if on server.
SSLProtocol         protocol;         // the protocol engine.
JSSLCipherSuite[]         cipherSuites ;    // overrides the support's if not null.
JSSLCompressionMethod[]   compressionMethods; // overrides the support's if not null.
JSSLIdentityPouch         identities;  // the identities to be used.
JSSLCertificatePouch      certificatePouch;   // the CA certificate pouch.

} // end of JSSL class
