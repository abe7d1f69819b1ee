package com.gallerel.corba.IT_ATLI2_IP;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * An interface to a server socket factory. 
 */
public interface ServerSocketFactory 
{
    /**
     * Create a ServerSocket, binding it to a particular port.
     * 
     * @param port the port to use
     * @return the new ServerSocket
     */
    public ServerSocket createServerSocket(int port) 
	throws IOException;
    
 
    /**
     * Create a ServerSocket, binding it to the given local port, with a
     * backlog of connections.
     * 
     * @param port the port used by the local host.
     * @param backlog the max number of queued connections.
     * @return the new ServerSocket
     */
    public ServerSocket createServerSocket(int port,
	int backlog) 
	throws IOException;
    
   
    /**
     * Create a ServerSocket, binding it to the given local port, with
     * a particular backlog (the max number of connections), and associating 
     * it with the given ip address.
     * 
     * @param port the port to be used by the local host
     * @param backlog the max number of connections
     * @param bindAddr the local address to be associated with the ServerSocket
     * @return the new ServerSocket.
     */
    public ServerSocket createServerSocket(int port,   
	int backlog,     
	InetAddress bindAddr) 
	throws IOException;
 

    /**
     * Create a ServerSocket
     * 
     * @return the new ServerSocket
     */
    public ServerSocket createServerSocket() 
	throws IOException;
}
