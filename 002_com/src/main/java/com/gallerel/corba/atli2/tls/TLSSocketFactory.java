/*
 * Adapts a javax.net.SocketFactory to the IT_ATLI2_IP SocketFactory interface. Each addressed
 * createSocket overload is forwarded unchanged to the wrapped factory, so its sockets and
 * exceptions pass straight through. getDefault uses the platform default SSL factory as the
 * wrapped one.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2_IP.SocketFactory;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;

public class TLSSocketFactory implements SocketFactory
{
    private javax.net.SocketFactory m_socket_factory;

    public TLSSocketFactory(javax.net.SocketFactory sf)
    {
        m_socket_factory = sf;
    }

    public String toString()
    {
        return "TLSSocketFactory";
    }

    public Socket createSocket()
        throws IOException
    {
        // Stays null when the reflective call fails, so callers of the no-argument form must allow
        // a null return.
        Socket ss = null;

	// The no-argument createSocket may not be available,
	// so it is looked up reflectively
	try {
	    Class ssf = m_socket_factory.getClass();
	    // getMethod finds only public methods, looked up on the runtime class of the wrapped
	    // factory.
	    Method mths = ssf.getMethod("createSocket");
	    ss = (Socket) mths.invoke(m_socket_factory);
	} catch (Exception e) {
	    // method does not exist but that's OK
	}
	// Any exception is absorbed here, including an IOException from the invoked method, which
	// reflection wraps in InvocationTargetException; in that case the result is null.
	return ss;
    }

    public Socket createSocket(
        InetAddress address, int port)
        throws IOException
    {
        return m_socket_factory.createSocket(address, port);
    }

    public Socket createSocket(
        InetAddress host, int port,
        InetAddress clientHost, int clientPort)
        throws IOException
    {
        return m_socket_factory.createSocket(host, port, clientHost, clientPort);
    }

    public Socket createSocket(
        String host, int port)
        throws IOException
    {
        return m_socket_factory.createSocket(host, port);
    }

    public Socket createSocket(
        String host, int port,
        InetAddress clientHost, int clientPort)
        throws IOException
    {
        return m_socket_factory.createSocket(host, port, clientHost, clientPort);
    }

    public static SocketFactory getDefault()
    {
        // This wraps the platform default TLS factory, which makes TLS sockets.
        return new TLSSocketFactory(javax.net.ssl.SSLSocketFactory.getDefault());
    }

}
