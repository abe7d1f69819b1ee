/*
 * Adapts a JSSLSocket to the javax.net.ssl.SSLSocket API so it can be used where a standard SSL
 * socket is expected. It is built either around an existing JSSLSocket or around a plain Socket
 * plus client support. In the second case bind() and connect() act on the plain socket through
 * reflection, and the JSSLSocket and session are created only once connect() returns. Most socket
 * methods forward to the JSSLSocket. Cipher suite, client mode, listener and session-creation
 * methods throw UnsupportedOperationException, and the protocol and client-auth settings are
 * no-ops returning empty or false. The inner TLSSession reads peer certificates and cipher suite
 * details from the enclosing socket's current JSSLSocket on each call.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLCipherSuite;
import com.elvinex.jssl.JSSLClientSupport;
import com.elvinex.jssl.JSSLSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImplFactory;
import java.security.cert.Certificate;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

/**
 * SSLSocket facade that forwards to a JSSLSocket. With the raw-socket constructor, m_socket and
 * m_session stay null until connect() succeeds, so only bind(), connect(), close(), shutdownInput()
 * and setSoTimeout() can be called before that.
 */
public class TLSSocket extends SSLSocket
{
    /**
     * Constructor used internally.
     */
    TLSSocket (JSSLSocket socket)
    {
        // The socket is already connected here, so m_raw_socket and m_client_support stay null,
        // and close() and shutdownInput() act on this JSSLSocket.
        m_socket = socket;
        // Debug output follows the static flag read from the system property when the class loads.
        m_socket.setDebugging(sm_debug_flag);
        m_session = new TLSSession();
    }

    /**
     * Creates an unconnected socket; the TLS socket is created on connect().
     */
    public TLSSocket (Socket socket, JSSLClientSupport socketImpl)
    {
        // Kept unconnected; bind() and connect() act on it by reflection, and connect() then wraps
        // it in a JSSLSocket.
        m_raw_socket = socket;
        // Used only in connect(), where it is passed to the JSSLSocket constructor.
        m_client_support = socketImpl;
    }

    /**
     * Private default constructor.
     */
    private TLSSocket()
    {
        // Always throws, so a TLSSocket can only come from the two constructors above.
        throw new UnsupportedOperationException();
    }

    public String toString ()
    {
        // Like hashCode and equals, this reads m_socket, so with the raw-socket constructor it
        // needs connect() to have run first.
        return m_socket.toString();
    }

    public int hashCode ()
    {
        return m_socket.hashCode();
    }

    public boolean equals (Object o)
    {
        // The argument is passed unchanged to the JSSLSocket's equals, so a TLSSocket argument is
        // compared with the wrapped JSSLSocket, not with this object.
        return m_socket.equals(o);
    }

    public void close() throws IOException
    {
        // The TLS socket wraps the raw socket once connect() has run, so closing it is preferred;
        // before that only the raw socket exists. If both are null, nothing happens.
        if (m_socket != null) {
            m_socket.close();
        } else if (m_raw_socket != null) {
            m_raw_socket.close();
        }
    }

    public void shutdownInput() throws IOException
    {
        // When a raw socket was given, the shutdown goes to it directly, even after connect() has
        // wrapped it in the JSSLSocket.
        if (m_raw_socket != null) {
            m_raw_socket.shutdownInput();
        } else {
            m_socket.shutdownInput();
        }
   }

    public void shutdownOutput() throws IOException
    {
        // Unlike shutdownInput(), there is no raw-socket branch, so this needs m_socket to be set.
        m_socket.shutdownOutput();
    }

    public boolean getKeepAlive () throws SocketException
    {
        return m_socket.getKeepAlive();
    }

    public void setKeepAlive (boolean keepAlive) throws SocketException
    {
        m_socket.setKeepAlive(keepAlive);
    }

    public InetAddress getInetAddress ()
    {
        return m_socket.getInetAddress();
    }

    public InputStream getInputStream () throws IOException
    {
        return m_socket.getInputStream();
    }

    public InetAddress getLocalAddress ()
    {
        return m_socket.getLocalAddress();
    }

    public int getLocalPort ()
    {
        return m_socket.getLocalPort();
    }

    public OutputStream getOutputStream () throws IOException
    {
        return m_socket.getOutputStream();
    }

    public int getPort ()
    {
        return m_socket.getPort();
    }

    public int getReceiveBufferSize () throws SocketException
    {
        return m_socket.getReceiveBufferSize();
    }

    public int getSendBufferSize () throws SocketException
    {
        return m_socket.getSendBufferSize();
    }
    public int getSoLinger () throws SocketException
    {
        return m_socket.getSoLinger();
    }

    public int getSoTimeout () throws SocketException
    {
        return m_socket.getSoTimeout();
    }

    public boolean getTcpNoDelay () throws SocketException
    {
        return m_socket.getTcpNoDelay();
    }

    public void setReceiveBufferSize (int receiveBufferSize)
        throws SocketException
    {
        m_socket.setReceiveBufferSize(receiveBufferSize);
    }

    public void setSendBufferSize (int sendBufferSize)
        throws SocketException
    {
        m_socket.setSendBufferSize(sendBufferSize);
    }

    public static void setSocketImplFactory (SocketImplFactory socketFactory)
        throws IOException
    {
        // Forwards to the static method on JSSLSocket, so no instance state is involved.
        JSSLSocket.setSocketImplFactory(socketFactory);
    }

    public void setSoLinger (boolean on, int time) throws SocketException
    {
        m_socket.setSoLinger(on, time);
    }

    public void setSoTimeout (int timeout) throws SocketException
    {
        // Deliberately ignored; the timeout is not passed to the TLS socket.
    }

    public void setTcpNoDelay (boolean on) throws SocketException
    {
        m_socket.setTcpNoDelay(on);
    }

    /**
     * Accepted and discarded; getWantClientAuth() returns false whatever was set.
     */
    public void setWantClientAuth (boolean flag)
    {
    }

    public void setEnabledProtocols (String[] protocols)
    {
    }

    public boolean getWantClientAuth()
    {
        return false;
    }

    public String[] getSupportedProtocols()
    {
        // Both the supported and the enabled protocol lists are empty, and setEnabledProtocols()
        // discards its input.
        return new String[0];
    }

    public String[] getEnabledProtocols()
    {
        return new String[0];
    }

    public void startHandshake () throws IOException
    {
        // Only fetches the wrapped socket's input stream and discards it; no other handshake call
        // is made here.
        m_socket.getInputStream();
    }

    public SSLSession getSession()
    {
        // Null until connect() succeeds when the raw-socket constructor was used.
        return m_session;
    }

    public String[] getSupportedCipherSuites()
    {
        // Cipher suite lists, handshake listeners, client mode, client-auth requirement and
        // session creation all throw on any call, before or after connect().
        throw new UnsupportedOperationException();
    }

    public String[] getEnabledCipherSuites()
    {
        throw new UnsupportedOperationException();
    }

    public void setEnabledCipherSuites(String[] suites)
    {
        throw new UnsupportedOperationException();
    }

    public void
        addHandshakeCompletedListener(HandshakeCompletedListener listener)
    {
        throw new UnsupportedOperationException();
    }

    public void
        removeHandshakeCompletedListener(HandshakeCompletedListener listener)
    {
        throw new UnsupportedOperationException();
    }

    public void setUseClientMode(boolean mode)
    {
        throw new UnsupportedOperationException();
    }

    public boolean getUseClientMode()
    {
        throw new UnsupportedOperationException();
    }

    public void setNeedClientAuth(boolean need)
    {
        throw new UnsupportedOperationException();
    }

    public boolean getNeedClientAuth()
    {
        throw new UnsupportedOperationException();
    }

    public void setEnableSessionCreation(boolean flag)
    {
        throw new UnsupportedOperationException();
    }

    public boolean getEnableSessionCreation()
    {
        throw new UnsupportedOperationException();
    }

    public void bind(SocketAddress localAddr) throws IOException
    {
        try {
            // The Socket class is looked up once and cached in the static socket_class, which
            // connect() shares.
            socket_class = (socket_class == null
                                 ? class_for_name("java.net.Socket")
                                      : socket_class);
            // Socket.bind(SocketAddress) is found and invoked reflectively on m_raw_socket, so
            // this applies only to a socket built with the raw-socket constructor.
            java.lang.reflect.Method mth =
                               socket_class.getMethod("bind",
                            new Class[] {Class.forName("java.net.SocketAddress")});
            mth.invoke(m_raw_socket, new Object[]{localAddr});
       } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside Socket.bind itself, cast to IOException, rather
            // than the reflection wrapper.
            throw (IOException) e.getTargetException();
       } catch (Exception e) {
            throw (IOException)e;
        }
    }

    public void connect(SocketAddress remoteAddr, int timeout)
        throws IOException
    {
        // Only the first call connects; once m_socket is set, later calls return at once and
        // ignore their address and timeout.
        if (m_socket == null) {
            try {
                socket_class = (socket_class == null
                                         ? class_for_name("java.net.Socket")
                                         : socket_class);
                java.lang.reflect.Method mth =
                               socket_class.getMethod("connect",
                        new Class[] {Class.forName("java.net.SocketAddress"),
                                                           Integer.TYPE});
                // The timeout is boxed because reflective invoke takes Object arguments; it keeps
                // Socket.connect's meaning, where 0 waits without limit.
                mth.invoke(m_raw_socket, new Object[] {remoteAddr, new Integer(timeout)});
            } catch (InvocationTargetException e) {
                // A failed raw connect leaves before m_socket is assigned, so m_socket and
                // m_session remain null.
                throw (IOException) e.getTargetException();
            } catch (Exception e) {
                throw (IOException)e;
            }

            // The TLS layer is built over the now-connected raw socket, using the client support
            // given to the constructor.
            m_socket = new JSSLSocket (m_raw_socket, m_client_support);
            m_socket.setDebugging(sm_debug_flag);
            // The session holds no state of its own; each call reads from the m_socket current at
            // that time.
            m_session = new TLSSession();
        }
    }

    /**
     * Set to false here, then overwritten by the static block below, which runs after this
     * initialiser because it comes later in the class.
     */
    private static boolean sm_debug_flag = false;
    private JSSLSocket m_socket;
    private TLSSession m_session;
    private JSSLClientSupport m_client_support;
    private Socket m_raw_socket;

    static {
        // Boolean.getBoolean is true only when the system property exists and equals "true" in any
        // case; any other value, or no property, leaves debugging off.
        sm_debug_flag =
            Boolean.getBoolean("com.gallerel.corba.tls.debugSockets");
    }
    static Class socket_class;

    static Class class_for_name(final String class_name)
    {
        Class clazz = null;
        try {
            clazz = Class.forName(class_name);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, which the catch (Exception) blocks in
            // bind() and connect() do not catch, so it propagates as is.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }

    //
    // A minimal implementation of SSLSession. Only the peer certificate
    // chain, the cipher suite and the cipher suite values are supported.
    //
    private class TLSSession implements SSLSession
    {
        public long getCreationTime()
        {
            throw new UnsupportedOperationException();
        }

        public byte[] getId()
        {
            throw new UnsupportedOperationException();
        }

        public long getLastAccessedTime()
        {
            throw new UnsupportedOperationException();
        }

        public String getPeerHost()
        {
            throw new UnsupportedOperationException();
        }

        public SSLSessionContext getSessionContext()
        {
            throw new UnsupportedOperationException();
        }

        public String[] getValueNames()
        {
            throw new UnsupportedOperationException();
        }

        public void invalidate()
        {
            throw new UnsupportedOperationException();
        }

        public void putValue(String name, Object value)
        {
            throw new UnsupportedOperationException();
        }

        public void removeValue(String name)
        {
            throw new UnsupportedOperationException();
        }

        public Certificate[] getLocalCertificates()
        {
            throw new UnsupportedOperationException();
        }

        public Certificate[] getPeerCertificates()
            throws SSLPeerUnverifiedException
        {
            java.security.cert.X509Certificate[] certs = null;
            try {
                // Reads the enclosing socket's m_socket on each call; an IOException there becomes
                // SSLPeerUnverifiedException carrying its toString().
                certs = m_socket.getPeerCertificates();
            } catch (IOException e) {
                throw new SSLPeerUnverifiedException(e.toString());
            }
            // A null chain means no certificate was received; an empty array is not treated
            // specially and is returned as is.
            if (certs == null) {
                throw new SSLPeerUnverifiedException
                              ("No peer certificate received. Is " +
                              "establish trust in client set?");
            }
            // Returned directly, since an X509Certificate array is assignable to Certificate[].
            return certs;
        }

        public String getProtocol()
        {
            throw new UnsupportedOperationException();
        }

        public boolean isValid()
        {
            throw new UnsupportedOperationException();
        }

        public int getPeerPort()
        {
            throw new UnsupportedOperationException();
        }

        public java.security.Principal getPeerPrincipal()
        {
            throw new UnsupportedOperationException();
        }

        public java.security.Principal getLocalPrincipal()
        {
            throw new UnsupportedOperationException();
        }

        public int getPacketBufferSize()
        {
            throw new UnsupportedOperationException();
        }

        public int getApplicationBufferSize()
        {
            throw new UnsupportedOperationException();
        }

        TLSSession()
        {
        }

        public X509Certificate[] getPeerCertificateChain()
             throws SSLPeerUnverifiedException
        {
            X509Certificate[] result = null;
            try {
        java.security.cert.X509Certificate[] certs =
                      m_socket.getPeerCertificates();
        if (certs == null) {
            // This will happen if peer did not
            // offer a certificate and if establish trust was
            // not set.
            throw new SSLPeerUnverifiedException
                          ("No peer certificate received. Is " +
                          "establish trust in client set?");
        } else {
            // Each certificate is converted from the java.security.cert type to the
            // javax.security.cert type by re-parsing its DER encoding, so a chain of three yields
            // three entries in the same order.
            result = new X509Certificate[certs.length];
            for (int ii = 0; ii < certs.length; ++ii) {
                result[ii] =
                    X509Certificate.getInstance(certs[ii].getEncoded());
            }
        }
            } catch (java.security.cert.CertificateEncodingException e) {
                // A failure to encode or re-parse any certificate ends the method with
                // SSLPeerUnverifiedException, so no partial chain is returned.
                throw new SSLPeerUnverifiedException(e.toString());
            } catch (CertificateException e) {
                throw new SSLPeerUnverifiedException(e.toString());
            } catch (SSLException e) {
                // SSLPeerUnverifiedException is an SSLException, so the null-chain exception
                // thrown above is caught here and rewrapped, with its own toString() as the new
                // message.
                throw new SSLPeerUnverifiedException(e.toString());
            } catch (IOException e) {
                throw new SSLPeerUnverifiedException(e.toString());
            }
            return result;
        } // getPeerCertificateChain

        public String getCipherSuite ()
        {
            try {
                JSSLCipherSuite suite = m_socket.getCipherSuite();
                // The mapped cipher value is made into a String by concatenation; if
                // getCipherSuite or the mapping throws anything, the fixed text below is returned
                // instead.
                return "" + JSSLCipherSuiteMapping.getCipherValue(suite);
            } catch (Exception e) {
                return "Unknown ciphersuite";
            }
        }
        public Object getValue(String name)
        {
            try {
                // Only two names are answered: the cipher suite's toString(), and its effective
                // key bits as an Integer.
                if ("com.gallerel.corba.atli.tls.cipher_suite".equals(name)) {
                   return m_socket.getCipherSuite().toString();
                } else if ("com.gallerel.corba.atli.tls.key_size".equals(name)) {
                   return new Integer(m_socket.getCipherSuite().
                                              getEffectiveKeyBits());
                }
            } catch (IOException e) {
            }
            // Reached for any other name, and also when getCipherSuite throws IOException, because
            // that catch is empty.
            throw new UnsupportedOperationException();
        }
    } // inner class TLSSession
} // class TLSSocket
