/*
 * Wraps a ServerSocket as a ServerEndPoint, turning each accepted socket into a SocketEndPoint and
 * each failure into a coded NetworkException. close and isClosed share the isClosed flag under the
 * object lock, while accept is unsynchronized, so it can block without holding that lock.
 */
package com.gallerel.sequelink.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;

class SocketServerEndPoint implements ServerEndPoint
{
	// ------------------
	// socket instance
	// ------------------
	private ServerSocket serverSocket;
	private boolean isClosed = true;
	
	// ---------------
	// constuctors
	// ---------------
	public SocketServerEndPoint( int aPortNum, int aBacklog ) throws NetworkException
	{

		// -----------------------------------------------------------------
		// Attempt to construct a socket from these parms
		// -----------------------------------------------------------------
		try
		{
			serverSocket = new ServerSocket( aPortNum, aBacklog );
			// Set only after binding succeeds; if new ServerSocket throws, the flag stays true.
			isClosed = false;
		}
		catch( IOException ioe )
		{
			throw SocketEndPoint.MakeException( ioe.toString(), 7625 );
		}

		return;
	}
	
	// ------------------
	// interface methods
	// ------------------
	
	public EndPoint accept() throws NetworkException
	{
		// -----------------------------------------------------------------
		// Construct an endpoint by listening for a connect
		// -----------------------------------------------------------------
		try
		{
			return new SocketEndPoint( serverSocket.accept() );
		}
		catch( IOException ioe )
		{
			// Also reached when another thread closes the server socket during a blocked accept,
			// since that raises a SocketException.
			throw SocketEndPoint.MakeException( ioe.toString(), 7629 );
		}
		catch( NullPointerException eatit )
		{
			throw SocketEndPoint.MakeException( 7621 );
		}
		catch( Throwable eatit )
		{
			// Any other error, including runtime exceptions, is wrapped with its text under code
			// 7630.
			throw SocketEndPoint.MakeException( eatit.toString(), 7630 );
		}
	}
	
	public synchronized void close() throws NetworkException
	{
		// -----------------------------------------------------------------
		// Close the server socket
		// -----------------------------------------------------------------
		try
		{
			serverSocket.close();
			// Left unchanged when close throws, so isClosed keeps reporting false.
			isClosed = true;
		}
		catch( IOException ioe )
		{
			throw SocketEndPoint.MakeException( ioe.toString(), 7626 );
		}
		catch( NullPointerException eatit )
		{
			throw SocketEndPoint.MakeException( 7621 );
		}
	}
	
	public synchronized boolean isClosed()
	{
		return isClosed;
	}
	
	public void setDebugStream(OutputStream aOutputStream) throws NetworkException
	{
		return;
	}
	
}
