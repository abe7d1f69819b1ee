package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * This implements the IP specific ServerSocketFactory on top of a
 * {@link javax.net.ServerSocketFactory} and is passed to the IP layer when a
 * TLS {@link com.gallerel.corba.atli2.tls.TLSPoolImpl} creates a listener
 */

public class TLSServerSocketFactory implements  ServerSocketFactory{


    private javax.net.ServerSocketFactory m_server_socket_factory = null;

    public TLSServerSocketFactory(javax.net.ServerSocketFactory server_socket_factory) {
        m_server_socket_factory = server_socket_factory;
    }

    public String toString() {
        return "TLSServerSocketFactory";
    }


    //////////////////////////////////////////////////
    ////////IMPLEMETING ServerSocketFactory///////////
    //////////////////////////////////////////////////

    public ServerSocket createServerSocket() throws IOException {

        return null;
    }

    /**
     * Pass-through to the wrapped javax.net factory; the TLS behaviour lives in the factory passed
     * in.
     */
    public ServerSocket createServerSocket(int port) throws IOException
    {

        return m_server_socket_factory.createServerSocket(port);
    }
    public ServerSocket createServerSocket(int port, int backlog) throws IOException
    {
        return m_server_socket_factory.createServerSocket(port, backlog);
    }
    public ServerSocket createServerSocket(int port, int backlog, InetAddress bind_address) throws IOException
    {
        return m_server_socket_factory.createServerSocket(port, backlog, bind_address);
    }

    /**
     * Wraps the platform default TLS factory, which creates TLS server sockets.
     */
    public static ServerSocketFactory getDefault()
    {
        return new TLSServerSocketFactory(javax.net.ssl.SSLServerSocketFactory.getDefault());
    }

}
