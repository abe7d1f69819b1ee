package com.gallerel.sequelink.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

class SocketEndPoint implements EndPoint
{
	// ---------
	// Socket 
	// ---------
	private Socket socket;

	// ---------------
	// constructors 
	// ---------------
	SocketEndPoint(String aHostName, int aPort) throws NetworkException
	{
		// -----------------------------------------------------------------
		// Attempt to construct a socket and connect to the given host 
		// -----------------------------------------------------------------
		try
		{
			// UnknownHostException is caught before IOException so a lookup failure gets its own
			// 7622; this order of catches must stay, since the general IOException would otherwise
			// take it.
			socket = new Socket(aHostName, aPort);
		}
		catch( UnknownHostException uhe )
		{
			throw MakeException( uhe.toString(), 7622 );
		}
		catch( ConnectException ce )
		{
			throw MakeException( ce.toString(), 7627 );
		}
		catch( NoRouteToHostException nse )
		{
			throw MakeException( nse.toString(), 7628 );
		}
		catch( IOException ioe )
		{
			throw MakeException( ioe.toString(), 7625 );
		}

		// -----------------------------------------------------------------
		// Specify that data should be delivered as quickly as possible 
		// -----------------------------------------------------------------
		try
		{
			// Runs only after the socket is connected; a failure here raises 7631, and the socket
			// is left open.
			socket.setTcpNoDelay( true );
		}
		catch( SocketException se )
		{
			throw MakeException( se.toString(), 7631 );
		}
	}
	
	/**
	 * Unlike the host-name constructor, this one does not turn on TCP_NODELAY.
	 */
	SocketEndPoint(InetAddress aHost, int aPort) throws NetworkException
	{
		// ---------------------------------------------------------------------
		// Attempt to construct a socket and connect to the indicated InetAddress
		// ---------------------------------------------------------------------
		try
		{
			socket = new Socket(aHost, aPort);
		}
		catch( UnknownHostException uhe )
		{
			// Gets 7623 rather than 7622, so callers can tell an address failure from a name
			// lookup failure.
			throw MakeException( uhe.toString(), 7623 );
		}
		catch( ConnectException ce )
		{
			throw MakeException( ce.toString(), 7627 );
		}
		catch( NoRouteToHostException nse )
		{
			throw MakeException( nse.toString(), 7628 );
		}
		catch( IOException ioe )
		{
			throw MakeException( ioe.toString(), 7625 );
		}
	}
	
	/**
	 * Wraps a socket that is already connected; nothing is checked, so a null socket only shows up
	 * as 7621 or zero and null results from later calls.
	 */
	SocketEndPoint( Socket aSocket )
	{
		// --------------------------------------------------------
		// This constructor is mainly used for creating the server 
		// side of a socket communication
		// --------------------------------------------------------
		socket = aSocket;
	}
	
	// ----------------------
	// Exception message making utilities 
	// ----------------------
	
	static NetworkException MakeException(int aMessage)
	{
		// -----------------------------------------------------------------
		// This makes just a standard message exception
		// -----------------------------------------------------------------
		return NetMessage.Message.getNetworkException(aMessage);
	}
	
	/**
	 * Returns the coded exception with the text of the cause chained behind it, prefixed
	 * "[SOCKET]", so the message code stays first in the chain.
	 */
	static NetworkException MakeException(String aArg, int aMessage)
	{
		// -----------------------------------------------------------------
		// This message makes a standard message, but then includes the 
		// passed string as a next exception.
		//
		// It also adds [SOCKET] to the front of the exception.
		// -----------------------------------------------------------------
		NetworkException ne = NetMessage.Message.getNetworkException(aMessage);

		NetworkException ne2 = new NetworkException( "[SOCKET]" + aArg);

		ne.setNextException( ne2 );

		return ne;
	}
	
	// -------------------
	// interface methods 
	// -------------------
	public void close() throws NetworkException
	{
		// -----------------------------------------------------------------
		// Close the socket and make sure that we didn't do this yet 
		// -----------------------------------------------------------------
		if( socket == null )
			throw MakeException(7621);
		
		// socket is never set back to null, so a second close passes the null check and goes to
		// Socket.close.
		try
		{
			socket.close();
		}
		catch( IOException ioe)
		{
			throw MakeException( ioe.toString(), 7626 );
		}
	}
	
	public InetAddress getInetAddress()
	{
		// -----------------------------------------------------------------
		// Get the socket inetAddress 
		// -----------------------------------------------------------------
		InetAddress out = null;
		
		// A null socket yields a null address instead of an exception.
		try
		{
			out = socket.getInetAddress();
		}
		catch( NullPointerException eat )
		{
			out = null;
		}

		return out;
	}

	public InputStream getInputStream() throws NetworkException
	{
		// -----------------------------------------------------------------
		// Get the intput stream 
		// -----------------------------------------------------------------
		InputStream out = null;
		
		try
		{
			out = socket.getInputStream();
		}
		catch( IOException ioe )
		{
			throw MakeException( ioe.toString(), 7624 );
		}
		catch( NullPointerException eat )
		{
			throw MakeException( 7621 );
		}

		return out;
	}

	public InetAddress getLocalAddress()
	{
		// -----------------------------------------------------------------
		// Get the local address for this socket 
		// -----------------------------------------------------------------
		InetAddress out = null;
		
		try
		{
			out = socket.getLocalAddress();
		}
		catch( NullPointerException eat )
		{
			out = null;
		}

		return out;
	}

	public int getLocalPort()
	{
		// -----------------------------------------------------------------
		// get the local port for this socket 
		// -----------------------------------------------------------------
		int out;
		
		// A null socket yields port 0.
		try
		{
			out = socket.getLocalPort();
		}
		catch( NullPointerException eat )
		{
			out = 0;
		}

		return out;
	}

	public OutputStream getOutputStream() throws NetworkException
	{
		// -----------------------------------------------------------------
		// get the output stream 
		// -----------------------------------------------------------------
		OutputStream out = null;
		
		try
		{
			out = socket.getOutputStream();
		}
		catch( IOException ioe )
		{
			throw MakeException( ioe.toString(), 7624 );
		}
		catch( NullPointerException eat )
		{
			throw MakeException( 7621 );
		}

		return out;
	}

	public int getPort()
	{
		// -----------------------------------------------------------------
		// Get the port for this socket
		// -----------------------------------------------------------------
		int out;
		
		// A null socket yields port 0.
		try
		{
			out = socket.getPort();
		}
		catch( NullPointerException eat )
		{
			out = 0;
		}

		return out;
	}
	
	public void setDebugStream(OutputStream aOutputStream) throws NetworkException
	{
		return;
	}
	
	public void setTimeout( int aTimeout ) throws NetworkException
	{
		// -----------------------------------------------------------------
		// set the read timeout
		// -----------------------------------------------------------------
		try
		{
			// aTimeout is in seconds; 30 becomes 30000 ms, and 0 means reads wait with no limit.
			socket.setSoTimeout( aTimeout * 1000 );
		}
		catch( SocketException impossible )
		{
			throw MakeException( impossible.toString(), 7632 );
		}
	}
	
}
