package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.omg.CORBA.NO_IMPLEMENT;

/**
 * Default server socket factory, whose sockets come straight from java.net.ServerSocket; the
 * no-argument form is not supported.
 */
public class TCPServerSocketFactory implements ServerSocketFactory
{
    /**
     * Simple accessor override.
     */
    public String toString()
    {
        return "TCPServerSocketFactory";
    }

    /**
     * Creates a server socket for TCP use.
     *
     * @return always throws NO_IMPLEMENT.
     */
     public ServerSocket createServerSocket()
         throws IOException
     {
         // An unbound server socket is not supported; callers must supply at least a port.
         throw new NO_IMPLEMENT();
     }
     
    /**
     * Creates a server socket for TCP use.
     *
     * @param port the TCP port token. This must be 2-byte port token.
     * @return the server socket.
     */
     public ServerSocket createServerSocket(int port)
         throws IOException
     {
         // Port 0 lets the system pick a free port; ports outside 0 to 65535 make ServerSocket
         // throw IllegalArgumentException.
         return new ServerSocket(port);
     }
     
    /**
     * Creates a server socket for TCP use.
     *
     * @param port the TCP port token. This must be 2-byte port token.
     * @param backlog the default TCP backlog.
     * @return the server socket.
     */
     public ServerSocket createServerSocket(int port, int backlog)
         throws IOException
     {
         return new ServerSocket(port, backlog);
     }
     
    /**
     * Creates a configured server socket for TCP use.
     *
     * @param port the TCP port token. This must be 2-byte port token.
     * @param backlog the default TCP backlog.
     * @param address the local address to bind to.
     * @return the server socket.
     */
     public ServerSocket createServerSocket(int port, int backlog, InetAddress address)
         throws IOException
     {
         // A null address binds to all local interfaces, and a backlog of zero or less uses the
         // platform default.
         return new ServerSocket(port, backlog, address);
         
     }

    /**
     * Returns the default for this implementation, which is a new instance
     * of this class.
     *
     * @return the default instance.
     */
     public static ServerSocketFactory getDefault()
     {
         // Every call returns a new instance; nothing is shared or cached.
         return new TCPServerSocketFactory();
     }
         
}
