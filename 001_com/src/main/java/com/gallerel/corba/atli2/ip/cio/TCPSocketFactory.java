package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2_IP.SocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Default client socket factory, whose sockets come straight from java.net.Socket and are
 * connected as soon as they are built.
 */
public class TCPSocketFactory implements SocketFactory
{
    /**
     * Simple accessor override.
     */
    public String toString()
    {
        return "TCPSocketFactory";
    }
    
    /**
     * Not implemented for TCP use.
     *
     * @return never; always throws NO_IMPLEMENT.
     */
    public Socket createSocket()
        throws IOException
    {
        // An unconnected socket is not supported; every supported form connects on creation.
        throw new NO_IMPLEMENT();
    }
      
    /**
     * Creates a connected TCP socket.
     *
     * @param remote_address the remote address to connect to.
     * @param remote_port the remote port to connect to. This must
     *                    be a 2-byte port value.
     * @return the socket.
     */
    public Socket createSocket(InetAddress remote_address, int remote_port)
        throws IOException
    {
        // Blocks until the connection is made or the connect fails with an IOException; there is
        // no timeout.
        return new Socket(remote_address, remote_port);
    }
    
    /**
     * Creates a connected TCP socket with local address and port settings.
     *
     * @param remote_address the remote address to connect to.
     * @param remote_port the remote port to connect to. This must
     *                    be a 2-byte port value.
     * @param local_address the local address to bind to.
     * @param local_port the local port to bind to; zero chooses an
     *                   available port.
     *
     * @return the socket.
     */
    public Socket createSocket(
        InetAddress remote_address, int remote_port,
        InetAddress local_address, int local_port)
        throws IOException
    {
        // Binds to the given local address and port before connecting; a local port already in use
        // makes this throw.
        return new Socket(
            remote_address, remote_port, local_address, local_port);
    }
    
    /**
     * Creates a connected TCP socket.
     *
     * @param remote_address the remote address to connect to as a string.
     * @param remote_port the remote port to connect to. This must
     *                    be a 2-byte port value.
     * @return the socket.
     */
    public Socket createSocket(String remote_address, int remote_port)
        throws IOException
    { 
        // The host string is resolved by name at this point, so an unknown host throws
        // UnknownHostException, an IOException.
        return new Socket(remote_address, remote_port);
    }
    
    /**
     * Creates a connected TCP socket with local address and port settings.
     *
     * @param remote_address the remote address to connect to as a string.
     * @param remote_port the remote port to connect to. This must
     *                    be a 2-byte port value.
     * @param local_address the local address to bind to.
     * @param local_port the local port to bind to; zero chooses an
     *                   available port.
     *
     * @return the socket.
     */
    public Socket createSocket(
        String remote_address, int remote_port,
        InetAddress local_address, int local_port)
        throws IOException
    {
        return new Socket(
            remote_address, remote_port, local_address, local_port);
    }
    
    /**
     * Returns the default for this implementation, which is a new instance
     * of this class.
     *
     * @return the default instance.
     */
     public static SocketFactory getDefault()
     {
         // Every call returns a new instance; nothing is shared or cached.
         return new TCPSocketFactory();
     }
         
        
}
