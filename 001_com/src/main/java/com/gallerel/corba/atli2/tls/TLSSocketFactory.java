package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2_IP.SocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * This implements the IP specific SocketFactory on top of a
 * {@link javax.net.SocketFactory} and is passed to the IP layer when a TLS
 * {@link com.gallerel.corba.atli2.tls.TLSPoolImpl} creates a connection.
 */

public class TLSSocketFactory implements  SocketFactory {


    private javax.net.SocketFactory m_socket_factory = null;

    public TLSSocketFactory(javax.net.SocketFactory socket_factory) {
        m_socket_factory = socket_factory;
    }

    public String toString() {
        return "TLSSocketFactory";
    }


    //////////////////////////////////////////////////
    ////////IMPLEMETING SockectFactory///////////
    //////////////////////////////////////////////////

    public Socket createSocket()
        throws IOException {

        return null;
    }

    /**
     * Pass-through to the wrapped javax.net factory; the TLS behaviour lives in the factory passed
     * in.
     */
    public Socket createSocket(InetAddress host, int port)
        throws IOException {

        return m_socket_factory.createSocket(host, port);
    }

    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort)
        throws IOException {
        return m_socket_factory.createSocket(host, port, localHost, localPort);
    }

    public Socket createSocket(String host, int port)
        throws IOException {
        return m_socket_factory.createSocket(host, port);
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
        throws IOException {
        return m_socket_factory.createSocket(host, port, localHost, localPort);
    }


    /**
     * Wraps the platform default TLS factory, which creates TLS sockets.
     */
    public static SocketFactory getDefault()
    {
        return new TLSSocketFactory(javax.net.ssl.SSLSocketFactory.getDefault());
    }

}
