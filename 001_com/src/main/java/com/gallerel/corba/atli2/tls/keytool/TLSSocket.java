/*
 * Adapts a JSSLSocket to the standard SSLSocket API. Stream, address, port and most socket-option
 * calls go straight to the wrapped socket. SSLSocket configuration calls either do nothing, return
 * fixed values, or throw UnsupportedOperationException. getSession returns one inner TLSSession
 * per wrapper, and it reads peer certificates and cipher data from the wrapped socket on each
 * call. Debugging is set on each wrapped socket from a system property read once at class load.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLSocket;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.jcrypto.JSSLCertificate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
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

public class TLSSocket extends SSLSocket {

  /**
   * Package-private, so only code in this package creates wrappers. The session is built once here
   * and reused by every getSession call.
   */
  TLSSocket ( final JSSLSocket socket )
  {
    m_socket = socket;
    m_socket.setDebugging(sm_debug_flag);
    m_session = new TLSSession();
  }

  public String toString() {
    // The string form, hash code and equality all come from the wrapped socket, not from this
    // wrapper's own identity.
    return m_socket.toString();
  }

  public int hashCode() {

    return m_socket.hashCode();
  }

  public boolean equals( final Object obj) {

    return m_socket.equals(obj);
  }

  public void close() throws IOException {
    m_socket.close();
  }

      public void shutdownInput() throws IOException {
          System.out.println( "CLOSING THE connection properly " );
    m_socket.close();
  }

  public void shutdownOutput() throws IOException {
    m_socket.shutdownOutput();
  }

  /* Javadoc-InheritDoc
   */
  public boolean getKeepAlive() throws SocketException {
    return m_socket.getKeepAlive();
  }

  /* Javadoc-InheritDoc
   */
  public void setKeepAlive(boolean on) throws SocketException {
    m_socket.setKeepAlive(on);
  }

  /* Javadoc-InheritDoc
   */
  public InetAddress getInetAddress() {
    return m_socket.getInetAddress();
  }

  /* Javadoc-InheritDoc
   */
  public InputStream getInputStream() throws IOException {
    return m_socket.getInputStream();
  }

  /* Javadoc-InheritDoc
   */
  public InetAddress getLocalAddress() {
    return m_socket.getLocalAddress();
  }

  /* Javadoc-InheritDoc
   */
  public int getLocalPort() {
    return m_socket.getLocalPort();
  }

  /* Javadoc-InheritDoc
   */
  public OutputStream getOutputStream() throws IOException {
    return m_socket.getOutputStream();
  }

  /* Javadoc-InheritDoc
   */
  public int getPort() {
    return m_socket.getPort();
  }

  /* Javadoc-InheritDoc
   */
  public int getReceiveBufferSize() throws SocketException {
    return m_socket.getReceiveBufferSize();
  }

  /* Javadoc-InheritDoc
   */
  public int getSendBufferSize() throws SocketException {
    return m_socket.getSendBufferSize();
  }

  /* Javadoc-InheritDoc
   */
  public int getSoLinger() throws SocketException {
    return m_socket.getSoLinger();
  }

  /* Javadoc-InheritDoc
   */
public int getSoTimeout() throws SocketException {
        return m_socket.getSoTimeout();
};


  /* Javadoc-InheritDoc
   */

public boolean getTcpNoDelay() throws SocketException {
    return m_socket.getTcpNoDelay();
}

  /* Javadoc-InheritDoc
   */
  public void setReceiveBufferSize(int size) throws SocketException {
    m_socket.setReceiveBufferSize(size);
  }

  /* Javadoc-InheritDoc
   */
  public void setSendBufferSize(int size) throws SocketException {
    m_socket.setSendBufferSize(size);
  }

  /* Javadoc-InheritDoc
   */
  public static void setSocketImplFactory(SocketImplFactory factory)
    throws IOException
  {
    // Forwards to Socket.setSocketImplFactory, which changes plain socket creation for the whole
    // JVM and throws SocketException if a factory was already set.
    Socket.setSocketImplFactory(factory);
  }

  /* Javadoc-InheritDoc
   */
  public void setSoLinger(boolean on, int millis) throws SocketException {
    m_socket.setSoLinger(on, millis);
  }

  /* The timeout is not passed on to the underlying socket.
   */
  public void setSoTimeout(int millis) throws SocketException {
  }

  /* Javadoc-InheritDoc
   */
  public void setTcpNoDelay(boolean on) throws SocketException {
    m_socket.setTcpNoDelay( on);
  }

 public void setWantClientAuth(boolean arg0) {
  }
    public void setEnabledProtocols(String[] arg0) {
    }
    public boolean getWantClientAuth() {
        return false;
    }
    /**
     * Both protocol lists are always empty and setEnabledProtocols ignores its argument, so the
     * protocol stays as set in the support the wrapped socket was built with.
     */
    public String[] getSupportedProtocols() {
        return new String[0];
    }
    public String[] getEnabledProtocols() {
        return new String[0];
    }
    public void startHandshake() throws IOException {
         // Only asks the wrapped socket for its input stream and discards the result; an
         // IOException from that call reaches the caller.
         m_socket.getInputStream();
  }


    public SSLSession getSession() {
      // Returns the same TLSSession instance for the whole life of this wrapper.
      return m_session;
    }

    public String[] getSupportedCipherSuites() {
      // Cipher suites, handshake listeners, client mode, client-auth need and session creation
      // cannot be configured here; each of these methods throws UnsupportedOperationException.
      throw new UnsupportedOperationException();
  }

    public String[] getEnabledCipherSuites() {
      throw new UnsupportedOperationException();
  }

    public void setEnabledCipherSuites(String[] suites) {
      throw new UnsupportedOperationException();
  }

  /* Javadoc-InheritDoc
   */
  public void addHandshakeCompletedListener(HandshakeCompletedListener listener)
  {
      throw new UnsupportedOperationException();
  }

  /* Javadoc-InheritDoc
   */
  public void removeHandshakeCompletedListener(HandshakeCompletedListener listener)
  {
      throw new UnsupportedOperationException();
  }


    public void setUseClientMode(boolean mode) {
      throw new UnsupportedOperationException();
  }

    public boolean getUseClientMode() {
      throw new UnsupportedOperationException();
  }

    public void setNeedClientAuth(boolean need) {
      throw new UnsupportedOperationException();
  }

    public boolean getNeedClientAuth() {
      throw new UnsupportedOperationException();
  }

    public void setEnableSessionCreation(boolean flag) {
      throw new UnsupportedOperationException();
    }

    public boolean getEnableSessionCreation() {
      throw new UnsupportedOperationException();
}


    /**
     * Non-static, so each method reads the enclosing wrapper's m_socket. Only
     * getPeerCertificateChain, getCipherSuite and getValue return data; every other method throws
     * UnsupportedOperationException.
     */
    private class TLSSession implements SSLSession {

      TLSSession() {
      }

      /* Javadoc-InheritDoc
       */
      public javax.security.cert.X509Certificate[] getPeerCertificateChain()
        throws SSLPeerUnverifiedException {

          JCertificate[] jcerts = null;
          javax.security.cert.X509Certificate[] jerts = null;

          try {
              jcerts = m_socket.getPeerCertificates();

              // The SSLPeerUnverifiedException thrown here is itself a javax.net.ssl.SSLException.
              // The catch below therefore rewraps it, and the caller sees its toString text, class
              // name included, as the message.
              if(jcerts == null)
                throw new SSLPeerUnverifiedException
                    ("No peer certificate received. Is establish trust in client set?");

              jerts = new javax.security.cert.X509Certificate[jcerts.length];

              // Each element is cast to JSSLCertificate and re-parsed from DER into the
              // javax.security.cert type, keeping the peer's order.
              for(int i = 0; i < jcerts.length; i++)
                jerts[i] = javax.security.cert.X509Certificate.getInstance
                    ((((JSSLCertificate)jcerts[i]).toDER()));
          }
          catch(CertificateException e) {
              // All three failure kinds reach the caller as SSLPeerUnverifiedException carrying
              // the cause's toString text, not the cause itself.
              throw new SSLPeerUnverifiedException(e.toString());
          }
          catch(SSLException e) {
              throw new SSLPeerUnverifiedException(e.toString());
          }
          catch(IOException e) {
              throw new SSLPeerUnverifiedException(e.toString());
          }
          return jerts;

      } // end getPeerCertificateChain


      /* Javadoc-InheritDoc
       */
      public String getCipherSuite() {
          CipherSuite cs;
          try {
              cs = m_socket.getCipherSuite();
              // Returns the numeric id from JSSLCipherSuiteMapping as a decimal string; for
              // example, an id of 10 yields "10". Any exception, including one from the mapping,
              // yields "Unknown ciphersuite".
              return "" + JSSLCipherSuiteMapping.getCipherValue(cs);
          }
          catch( Exception e ){
              return "Unknown ciphersuite";
      }
}

      /* Javadoc-InheritDoc
       */
      public java.lang.Object getValue(java.lang.String name) {

          // Only two names are recognised. The cipher_suite name gives the suite's toString, and
          // the key_size name gives the bulk cipher's effective key bits as an Integer. An
          // IOException in either branch falls through to the final throw, as does any other name.
          if("com.gallerel.corba.atli.tls.cipher_suite".equals(name))
              {
                  try { return m_socket.getCipherSuite().toString(); }
                  catch(IOException e) {}
              }
          else if("com.gallerel.corba.atli.tls.key_size".equals(name))
              {
                  try {
                      return new Integer(m_socket.getCipherSuite()
                          .getBulkCipherAlgorithm().getEffectiveKeyBits());
                  }
                  catch(IOException e) {}
              }

          throw new UnsupportedOperationException();
    }

      public Certificate [] getLocalCertificates() {
          throw new UnsupportedOperationException();
      }

      public long getCreationTime() {
          throw new UnsupportedOperationException();
      }
      public byte[] getId() {
          throw new UnsupportedOperationException();
      }

      public long getLastAccessedTime() {
          throw new UnsupportedOperationException();
      }

      public String getPeerHost() {
          throw new UnsupportedOperationException();
      }

      public String getProtocol() {
          throw new UnsupportedOperationException();
      }

      public SSLSessionContext getSessionContext() {
          throw new UnsupportedOperationException();
      }

      public String[] getValueNames() {
          throw new UnsupportedOperationException();
      }

      public void invalidate() {
          throw new UnsupportedOperationException();
      }

      public void putValue(String s, java.lang.Object o) {
          throw new UnsupportedOperationException();
      }

      public void removeValue(String s) {
          throw new UnsupportedOperationException();
      }

      public java.security.cert.Certificate[] getPeerCertificates() {
          throw new UnsupportedOperationException();
      }
}

      /**
       * The wrapped socket; every forwarded call and the inner session use it.
       */
      private JSSLSocket m_socket;
      private TLSSession m_session;
      private static boolean sm_debug_flag = false;


      static {
          // Boolean.getBoolean is true only when the property reads "true", ignoring case. It is
          // read once, so later changes do not reach new wrappers.
          sm_debug_flag =
              Boolean.getBoolean("com.gallerel.corba.tls.debugSockets");
      };

      /**
       * Leaves m_socket null, so callers outside the class can only build wrappers through the
       * package-private constructor.
       */
      private TLSSocket() {
      }

}
