package com.gallerel.sequelink.net.ssl;

import com.gallerel.sequelink.net.EndPoint;
import com.gallerel.sequelink.net.NetMessage;
import com.gallerel.sequelink.net.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Client end of an SSL connection, over the platform's SSL sockets. The handshake runs when the
 * end point is made, so a refused certificate or cipher suite fails here.
 */
public class IAIKSSLEndPoint implements EndPoint
{
	private Socket socket;

	public IAIKSSLEndPoint(String host, int port, Properties prop) throws NetworkException
	{
		try
		{
			SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port);
			// Assigned before the later steps so the catch can close the socket if one of them
			// fails.
			socket = s;
			s.setTcpNoDelay(true);
			SSLParameters params = s.getSSLParameters();
			// The handshake checks the server certificate's name against host; a mismatch fails
			// the handshake.
			params.setEndpointIdentificationAlgorithm("HTTPS");
			s.setSSLParameters(params);
			// Running the handshake here, rather than on first read or write, makes its failures
			// surface in this constructor.
			s.startHandshake();
		}
		catch (IOException ioe)
		{
			if (socket != null)
			{
				// A failing close is ignored so the original error is the one reported.
				try { socket.close(); } catch (IOException ignore) { }
			}
			throw NetMessage.Message.getSSLNetworkException(7925, ioe.toString());
		}
	}

	/**
	 * No handshake is started here; an accepted SSL socket does it on first read or write.
	 */
	IAIKSSLEndPoint(Socket accepted)
	{
		socket = accepted;
	}

	public void close() throws NetworkException
	{
		try
		{
			socket.close();
		}
		catch (IOException ioe)
		{
			throw NetMessage.Message.getSSLNetworkException(7926, ioe.toString());
		}
	}

	public InetAddress getInetAddress()
	{
		return socket.getInetAddress();
	}

	public InputStream getInputStream() throws NetworkException
	{
		try
		{
			return socket.getInputStream();
		}
		catch (IOException ioe)
		{
			throw NetMessage.Message.getSSLNetworkException(7921, ioe.toString());
		}
	}

	public InetAddress getLocalAddress()
	{
		return socket.getLocalAddress();
	}

	public int getLocalPort()
	{
		return socket.getLocalPort();
	}

	public OutputStream getOutputStream() throws NetworkException
	{
		try
		{
			return socket.getOutputStream();
		}
		catch (IOException ioe)
		{
			throw NetMessage.Message.getSSLNetworkException(7921, ioe.toString());
		}
	}

	public int getPort()
	{
		return socket.getPort();
	}

	public void setDebugStream(OutputStream out) throws NetworkException
	{
	}

	/**
	 * The timeout is in seconds, as for plain socket end points.
	 */
	public void setTimeout(int timeout) throws NetworkException
	{
		try
		{
			// Seconds to milliseconds, e.g. 30 gives 30000; 0 means no timeout.
			socket.setSoTimeout(timeout * 1000);
		}
		catch (IOException ioe)
		{
			throw NetMessage.Message.getSSLNetworkException(7921, ioe.toString());
		}
	}
}
