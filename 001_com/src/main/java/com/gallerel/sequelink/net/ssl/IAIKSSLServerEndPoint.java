package com.gallerel.sequelink.net.ssl;

import com.gallerel.sequelink.net.EndPoint;
import com.gallerel.sequelink.net.NetMessage;
import com.gallerel.sequelink.net.NetworkException;
import com.gallerel.sequelink.net.ServerEndPoint;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.Properties;

import javax.net.ssl.SSLServerSocketFactory;

/**
 * Listening end of SSL connections, over the platform's SSL server sockets (its key store is
 * set with the usual javax.net.ssl system properties).
 */
public class IAIKSSLServerEndPoint implements ServerEndPoint
{
	private ServerSocket serverSocket;
	private boolean isClosed = true;

	public IAIKSSLServerEndPoint(int port, int backlog, Properties prop) throws NetworkException
	{
		try
		{
			serverSocket = SSLServerSocketFactory.getDefault().createServerSocket(port, backlog);
			isClosed = false;
		}
		catch (IOException ioe)
		{
			throw NetMessage.Message.getSSLNetworkException(7925, ioe.toString());
		}
	}

	public EndPoint accept() throws NetworkException
	{
		try
		{
			// Blocks until a client connects. A close from another thread makes the wait throw,
			// which is reported here.
			return new IAIKSSLEndPoint(serverSocket.accept());
		}
		catch (IOException ioe)
		{
			throw NetMessage.Message.getSSLNetworkException(7927, ioe.toString());
		}
	}

	/**
	 * accept is not synchronized, so close can end an accept that is waiting.
	 */
	public synchronized void close() throws NetworkException
	{
		try
		{
			serverSocket.close();
			// Set only after close succeeds, so a failed close still reports the end point as
			// open.
			isClosed = true;
		}
		catch (IOException ioe)
		{
			throw NetMessage.Message.getSSLNetworkException(7926, ioe.toString());
		}
	}

	public synchronized boolean isClosed()
	{
		return isClosed;
	}

	public void setDebugStream(OutputStream out) throws NetworkException
	{
	}
}
