package com.gallerel.slutil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.Socket;

/**	
 *	Data provider reading from a socket. 		<BR>
 */
public class UtilSocketDataProvider implements UtilDataProvider
	{
	private InputStream socketInputStream = null;
	private Socket sourceSocket;
	private int timeoutPeriodForReads;

	/**	
	 *	Constructor: construct an object with socket		<BR>
	 *	@param sourceSocket Socket	Socket to be used to construct the internal inputstream
	 */
	//---------------------------------------------------------
	public UtilSocketDataProvider( Socket sourceSocket )
	//---------------------------------------------------------
		{
		this.sourceSocket = sourceSocket;
		// 0 means reads block with no timeout, so empty() would not return until data stops by
		// other means.
		timeoutPeriodForReads = 0;	// Default
		}

	/**	
	 *	Reads and discards data until a read times out.			<BR>
	 *
	 *	@exception UtilException
	 */
	//-------------------------
	public void empty() throws UtilException
	//-------------------------
		{
		// Consume all bytes pending in socket
		boolean gotAllData = true;

		// Need to read the socket input stream until we get a Timeout exception
		byte[] tempBuffer = new byte[ 1024 ];

		// Loops until the socket read times out; a closed stream (reason 1002) is rethrown
		// instead.
		while( gotAllData == true )
			{
			try
				{
				getArrayOfBytes( tempBuffer, 0, tempBuffer.length );
				}
			catch( UtilException e )
				{
				if( e.getReason() == 1001)
					{
					gotAllData = false;
					}
				else
					{
					throw e;
					}
				}
			}
		}

	/**	
	 *	Reads bytes from the socket using the read timeout.		<BR>
	 *
	 *	@param destinationArray byte []	An external array of bytes
	 *	@param offset int		The offset into the external array
	 *	@param length int		The length of the external array
	 *	@return The number of bytes got from the buffer.
	 *	@exception UtilException
	 */
	//-----------------------------------------------------------------------------------------------
	public int getArrayOfBytes(byte[] destinationArray, int offset, int length ) throws UtilException
	//-----------------------------------------------------------------------------------------------
		{
		if( length <= 0)
			{
			return 0;
			}

		int numBytesRead;

		try
			{
			int sourceSocketTimeout = sourceSocket.getSoTimeout();

			// have we changed from default above?
			if( sourceSocketTimeout != timeoutPeriodForReads )
				{
				sourceSocket.setSoTimeout( timeoutPeriodForReads );
				}

			numBytesRead = getSocketInputStream().read( destinationArray, offset, length);

			if( numBytesRead == -1)
				{
				// End of stream is reason 1002, distinct from the timeout reason 1001 that callers
				// treat as no more data now.
				throw new UtilException( 1002 );
				}
			else
				{
				if( sourceSocketTimeout != timeoutPeriodForReads )
					{
					// set back to whatever it was
					sourceSocket.setSoTimeout( sourceSocketTimeout );
					}
				}
			}
		catch ( InterruptedIOException e )
			{
			// On a timeout the socket keeps the read timeout, since restoring is skipped when read
			// throws.
			throw new UtilException( 1001 );
			}
		catch ( IOException e )
			{
			throw new UtilException( 1018, e.getMessage() );
			}

		return numBytesRead;
		}

	/**	
	 *	Reads one byte from the socket using the read timeout.		<BR>
	 *
	 *	@return byte	a byte from the source buffer.
	 *	@exception UtilException
	 */
	//--------------------------------
	public byte getByte() throws UtilException
	//--------------------------------
		{
		int iByte;
		try
			{
			int sourceSocketTimeout = sourceSocket.getSoTimeout();

			// have we changed from default above?
			if( sourceSocketTimeout != timeoutPeriodForReads )
				{
				sourceSocket.setSoTimeout( timeoutPeriodForReads );
				}

			iByte = getSocketInputStream().read();

			// Restored before the end-of-stream check, unlike getArrayOfBytes.
			if( sourceSocketTimeout != timeoutPeriodForReads )
				{
				// set back to whatever it was
				sourceSocket.setSoTimeout( sourceSocketTimeout );
				}

			if( iByte == -1)
				{
				throw new UtilException( 1002 );
				}
			}
		catch ( InterruptedIOException e )
			{
			throw new UtilException( 1001 );
			}
		catch ( IOException e )
			{
			throw new UtilException( 1018, e.getMessage() );
			}

		return (byte)iByte;
		}

	/**	
	 *	Not supported; always throws.					<BR>
	 *
	 *	@return The current position in the source buffer.
	 *	@exception UtilException
	 */
	//--------------------------------
	public int getPosition() throws UtilException
	//--------------------------------
		{
		// Not supported by this class
		throw new UtilException( 1022 );
		}

	/**	
	 *	Input stream of the socket, fetched once.			<BR>
	 *
	 */
	//-----------------------------
	private InputStream getSocketInputStream() throws IOException
	//-----------------------------
		{
		if( socketInputStream == null )
			{
			socketInputStream = sourceSocket.getInputStream();
			}

		return socketInputStream;
		}

	/**	
	 *	Does nothing for a socket.					<BR>
	 *
	 *	@exception UtilException
	 */
	//---------------------------------
	public void receive() throws UtilException
	//---------------------------------
		{
		// No responsibility
		}

  /**	
	*	Not supported; always throws.					<BR>
	*
	*	@param	toPos int	The position on which to set the current position
	*
	*	@exception UtilException
  		*/
	//---------------------------------
	public void setPosition(int toPos) throws UtilException
	//---------------------------------
		{
		// Not supported by this class
		throw new UtilException( 1022 );
		}

	/**	
	 *	Sets the socket timeout, in milliseconds, used for reads.<BR>
	 *
	 *	@param	wdTimeoutPeriod int
	 *
	 */
	//--------------------------------------------------------------------------
	public void setTimeoutValue( int wdTimeoutPeriod )
	//--------------------------------------------------------------------------
		{
		timeoutPeriodForReads = wdTimeoutPeriod;
		}
	}
