package com.gallerel.sequelink.net;

import com.gallerel.sequelink.tools.LogInputOutputStream;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.Properties;

/**
 * This is the NetworkLayer which is reponsible for establishing socket connections over which we can establish 
 * transport layers (TSAPs).  This command also makes method calls wich can receive and send bytes. Some
 * other class is then reponsible for creating protcol layers (SPDUPeers) over these transports layer (TSAPs).
 *
 */
public class TrEndPoint 
{
	/**
	 * Lifecycle runs INACTIVE, then XFER after connect, then ENDED after close, or ABORTED after
	 * any I/O failure; recv, send, close and the address getters need XFER.
	 */
	private static final int kSTA_INACTIVE = 0;
	private static final int kSTA_XFER = 1;
	private static final int kSTA_INREL = 2;
	private static final int kSTA_ENDED = 3;
	private static final int kSTA_ABORTED = 4;
	
	// ------------------
	// Current instances
	// ------------------
	private EndPoint        endPoint;
	
	private InputStream     eis;
	private DataInput       dis;
	private OutputStream    eos;
	private DataOutput      dos;
	public int state = kSTA_INACTIVE;

	TrEndPoint()
	{
	}

	/**
	 * Moving to ABORTED makes every later recv, send and close fail with 7721.
	 */
	private final void 
		abort()
	{
		// -----------------------------------------------------------------
		// turn off interest in the end point and ensure no closes are 
		// allowed
		// -----------------------------------------------------------------
		state = kSTA_ABORTED;
		try
		{
			endPoint.close();
		}
		catch( NetworkException ignored )
		{
		}
	}

	public int 
		available() throws NetworkException
	{
		// -----------------------------------------------------------------
		// Tell how much information may be read
		// -----------------------------------------------------------------
		int out = 0;
		
		// When logging is on, dis is the log stream, and this cast depends on it also being an
		// InputStream.
		DataInputStream dis2 =  new DataInputStream( (InputStream)dis );
		try
		{
			out = dis2.available();
		}
		catch( IOException ioe )
		{
			abort();
			
			NetworkException ne = 
				NetMessage.Message.getNetworkException(7728);
				
			NetworkException ne2 = new NetworkException( ioe.toString() );
			
			ne.setNextException( ne2 );
			
			throw ne;
		}
		
		return out;
		
	}

	public final void 
		close() throws NetworkException
	{
		// -----------------------------------------------------------------
		// Ensure that we are in the correct state to perform a close 
		// -----------------------------------------------------------------
		if( state != kSTA_XFER )
			throw NetMessage.Message.getNetworkException(7721);
		
		// -----------------------------------------------------------------
		// Close the socket and record that it has ended 
		// -----------------------------------------------------------------
		endPoint.close();
		// Set only if endPoint.close did not throw, so a failed close leaves the state at XFER.
		state = kSTA_ENDED;
	}

	public final void 
		connect( NetAttributes aAttributes) throws NetworkException
	{
		// -----------------------------------------------------------------
		// Make sure we haven't already been here 
		// -----------------------------------------------------------------
		if( state != kSTA_INACTIVE )
			throw NetMessage.Message.getNetworkException(7721);
		
		// -----------------------------------------------------------------
		// get the connection port 
		// -----------------------------------------------------------------
		int portNumber;
		
		try
		{
			// A port that is not a number is reported as 7722, with the parse error chained behind
			// it.
			portNumber = aAttributes.getPortNumberAsInt();
		}
		catch( NumberFormatException nfe )
		{
			NetworkException ne = 
				NetMessage.Message.getNetworkException(7722);
				
			NetworkException ne2 = new NetworkException( nfe.toString() );
			
			ne.setNextException( ne2 );
			
			throw ne;
		}
		
		// -----------------------------------------------------------------
		// get ssl properties 
		// -----------------------------------------------------------------
		Properties sslProperties = new Properties();
		String ss = aAttributes.getCipherSuites();
		
		// Only the attributes that are set are passed on, so the end point falls back to its own
		// defaults for the rest.
		if( ss != null )       
			sslProperties.put("ciphersuites",ss);
		
		ss = aAttributes.getCertificateCheck();
		
		if( ss != null )
			sslProperties.put("certificatecheck",ss);
		
		ss = aAttributes.getSSLDebug();
		
		if( ss != null )
			sslProperties.put("ssldebug",ss);
		
		ss = aAttributes.getSSLVersions();
		
		if( ss != null )
			sslProperties.put("sslversions",ss);
		
		// -----------------------------------------------------------------
		// construct the end point for our protocol 
		// -----------------------------------------------------------------
		endPoint = 
			EndPointGenerator.MakeEndPoint( 
				aAttributes.getNetworkProtocol(), 
				aAttributes.getServerName(), 
				portNumber, 
				sslProperties );

		try
		{
			eos = endPoint.getOutputStream();
			eis = endPoint.getInputStream();
		}
		catch( NetworkException ne )
		{
			// not connected yet, so close the end point directly
			try
			{
				// The error from close is ignored so the first stream error is the one thrown.
				endPoint.close();
			}
			catch( NetworkException ignored )
			{
			}
			ne.fillInStackTrace();
			throw ne;
		}
		
		dos = new DataOutputStream( eos );
		dis = new DataInputStream( eis );

		// -----------------------------------------------------------------
		// If we are logging, construct log values 
		// -----------------------------------------------------------------
		
		String logFile = aAttributes.getSequeLinkLogFile();
		
		if( logFile != null )
		{
			LogInputOutputStream log = 
				new LogInputOutputStream( 
					logFile,
					(DataInputStream)dis,
					(DataOutputStream)dos );
				
			// From here on all reads and writes go through the logger, which wraps the raw data
			// streams.
			dos = log;
			dis = log;
		}

		// -----------------------------------------------------------------
		// Mark that we are ready to transfer data
		// -----------------------------------------------------------------
		state = kSTA_XFER;

		
	}
	
	/**
	 * Return the local InternetAddress of the socket
	 * @return InetAddress
	 * @throws NetworkException
	 */
	public InetAddress getLocalAddress() throws NetworkException
	{
		if( state != kSTA_XFER )
			throw NetMessage.Message.getNetworkException(7721);
		return endPoint.getLocalAddress();
	}
	
	/**
	 * Return the local port number to which this TrEndPoint is connected
	 * @return the local port
	 * @throws NetworkException
	 */
	public int getLocalPort() throws NetworkException
	{
		if( state != kSTA_XFER )
			throw NetMessage.Message.getNetworkException(7721);
		return endPoint.getLocalPort();
	}

	/**
	 * Return the remote InternetAddress to which this TrEndPoint is connected
	 * @return InetAddress
	 * @throws NetworkException
	 */
	public InetAddress getRemoteAddress() throws NetworkException
	{
		if( state != kSTA_XFER )
			throw NetMessage.Message.getNetworkException(7721);
		return endPoint.getInetAddress();		
	}
	
	/**
	 * Return the port number to which this TrEndPoint is connected
	 * @return the remote port
	 * @throws NetworkException
	 */
	public int getRemotePort() throws NetworkException
	{
		if( state != kSTA_XFER )
			throw NetMessage.Message.getNetworkException(7721);
		return endPoint.getPort();
	}
	
	public final void 
		recv( byte[] aBuffer ) throws NetworkException
	{
		// -----------------------------------------------------------------
		// Fill the whole buffer
		// -----------------------------------------------------------------
		recv( aBuffer, 0, aBuffer.length );
	}
		
		
	public final void 
		recv(byte[] aBuffer, int aOffset, int aLen )
			throws NetworkException 
	{
		// -----------------------------------------------------------------
		// Insure that this method is legal to call currently
		// -----------------------------------------------------------------
		if( state != kSTA_XFER )
			throw NetMessage.Message.getNetworkException(7721);
		
		// These checks run before any read so bad arguments raise 7723, 7724 or 7725 rather than
		// an I/O error; a length of zero counts as an error.
		if( aOffset < 0 )
			throw NetMessage.Message.getNetworkException(7723);
	
		if( aLen <= 0 )
				throw NetMessage.Message.getNetworkException(7724);

		if( aOffset+aLen>aBuffer.length)
			throw NetMessage.Message.getNetworkException(7725);

		// -----------------------------------------------------------------
		// read the requested data 
		// -----------------------------------------------------------------
		try
		{
			// Blocks until all aLen bytes arrive; end of stream or a timeout lands in the catch
			// and aborts the connection.
			dis.readFully( aBuffer, aOffset, aLen );
		}
		catch( IOException ioe )
		{
			abort();
			
			NetworkException ne = 
				NetMessage.Message.getNetworkException(7726);
				
			NetworkException ne2 = new NetworkException( 
					  	ioe.toString() );
			
			ne.setNextException( ne2 );
			
			throw ne;
				
		}
				
	}

	/**
	 * aLen is not checked against the buffer here, unlike in recv.
	 */
	public final void 
		send( byte[] aBuffer, int aLen ) throws NetworkException
	{
		// -----------------------------------------------------------------
		// Ensure that we can send
		// -----------------------------------------------------------------
		if( state != kSTA_XFER )
			throw NetMessage.Message.getNetworkException(7721);

		// -----------------------------------------------------------------
		// write the data
		// -----------------------------------------------------------------
		try
		{
			// --------------------------------------------------------------------
			// this writes directly, w/o regard to the expected remote interface 
			// --------------------------------------------------------------------
			dos.write( aBuffer, 0, aLen );
		}
		catch( IOException ioe )
		{
			// Any write failure aborts, so the end point cannot be used or closed afterwards.
			abort();
			
			NetworkException ne = 
				NetMessage.Message.getNetworkException(7727);
				
			NetworkException ne2 = new NetworkException( 
					  	ioe.toString() );
			
			ne.setNextException( ne2 );
			
			throw ne;
				
		}
	}
}
