package com.gallerel.corba.IT_ATLI2_IP;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * An interface to a socket factory. 
 */
public interface SocketFactory 
{
    /**
     * Create a socket connection with another host.
     *
     * @param hostName the host to connect to
     * @param port the port to attach to.
     * @return the new socket
     */
    public Socket createSocket(String hostName, int port) 
	throws IOException;


    /**
     * Create a socket connection with another host, and with the given local
     * port and address.
     *
     * @param hostName the host to connect to
     * @param port the port to attach to
     * @param localAddr the local address to use
     * @param localPort the port of the local address
     * @return the new socket
     */
    public Socket createSocket(String hostName, int port, 
	InetAddress localAddr, int localPort) 
	throws IOException;


    /**
     * Create a socket connection with another host.
     *
     * @param address the address of the host
     * @param port the port to attach to
     * @return the new socket
     */
    public Socket createSocket(InetAddress address, int port) 
	throws IOException;


    /**
     * Create a socket connection with another host, using an address and 
     * an existing local port.
     *
     * @param address the address of the host
     * @param port the port to attach to
     * @param localAddr the local address to use
     * @param localPort the port of the local address
     * @return the new socket
     */
    public Socket createSocket(InetAddress address, int port, 
	InetAddress localAddr, int localPort) 
	throws IOException;


    /**
     * Create a socket.
     *
     * @return the new socket
     */
    public Socket createSocket() 
	throws IOException;
}
