package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * TLSServerSocketFactory class
 *
 * This class is a wrapper for a javax.net.ServerSocketFactory that also
 * implements our IP ServerSocketFactory interface.
 *
 */
public class TLSServerSocketFactory implements ServerSocketFactory
{
    /**
     *  The wrapped server socket factory.
     */
    private javax.net.ServerSocketFactory m_server_socket_factory = null;

    /**
     * Constructor
     */
    public TLSServerSocketFactory(javax.net.ServerSocketFactory ssf )
    {
        m_server_socket_factory = ssf;
    }

    public String toString()
    {
        return "TLSServerSocketFactory";
    }

    /**
     * Create an unbound server socket. The no-argument method is looked up
     * by reflection on the wrapped factory; null is returned if that fails.
     */
    public ServerSocket createServerSocket() throws IOException
    {
        ServerSocket s = null;

        try
        {
            // getMethod finds only public methods, including inherited ones. Any failure,
            // including an IOException thrown by the factory and wrapped by invoke, returns null
            // instead of throwing, so callers must check for null.
            Method m =
                m_server_socket_factory.getClass().getMethod(
                        "createServerSocket" );
            s = (ServerSocket) m.invoke(m_server_socket_factory );
        }
        catch( Exception ex )
        {
            s = null;
        }

        return s;
    }

    /**
     * Create server socket
     */
    public ServerSocket createServerSocket(int p) throws IOException
    {
        return m_server_socket_factory.createServerSocket(p);
    }

    /**
     * Create server socket
     */
    public ServerSocket createServerSocket(int p, int c) throws IOException
    {
        return m_server_socket_factory.createServerSocket(p, c);
    }

    /**
     * Create server socket
     */
    public ServerSocket createServerSocket(
            int port,
            int backlog,
            InetAddress host) throws IOException
    {
        return m_server_socket_factory.createServerSocket(port, backlog, host);
    }

    /**
     * Return default server socket factory
     */
    public static ServerSocketFactory getDefault()
    {
        // javax.net.ssl.SSLServerSocketFactory.getDefault() yields TLS server sockets. This
        // wrapper adds no encryption.
        return new TLSServerSocketFactory(
                javax.net.ssl.SSLServerSocketFactory.getDefault() );
    }
}
