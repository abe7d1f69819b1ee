package com.gallerel.slutil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**	
 *	Data consumer writing to a socket. 	<BR>
 */
public class UtilSocketDataConsumer implements UtilDataConsumer
	{
	private OutputStream socketOutputStream = null;
	private Socket  destinationSocket;

	/**	
	 *	Constructor: construct an object with socket		<BR>
	 *	@param destinationSocket Socket	Socket to be used to construct the internal outputstream
	 */
	//-------------------------------------------------------------
	public UtilSocketDataConsumer( Socket destinationSocket )
	//-------------------------------------------------------------
		{
		this.destinationSocket = destinationSocket;
		}

	/**	
	 *	Get the current position in the source buffer.		<BR>
	 *
	 *	@return The current position in the source buffer.
	 *	@exception UtilException
	 */
	//-----------------------------
	public int getPosition() throws UtilException
	//-----------------------------
		{
		// Not supported by this class
		throw new UtilException( 1022 );
		}

	/**	
	 *	Output stream of the socket, fetched once.			<BR>
	 *
	 */
	//-----------------------------
	private OutputStream getSocketOutputStream() throws IOException
	//-----------------------------
		{
		if( socketOutputStream == null )
			{
			socketOutputStream = destinationSocket.getOutputStream();
			}

		return socketOutputStream;
		}

	/**	
	 *	Writes bytes to the socket.						<BR>
	 *	
	 *	@param data byte []	An array of bytes to be written into the
	 *			destination buffer
	 *	@param offset int	The offset into the data array from where to start
	 *	@param length The number of bytes to be written into the buffer
	 *	@exception UtilException
	 */
	//-------------------------------------------------------------------------------------
	public void putArrayOfBytes( byte [] data, int offset, int length ) throws UtilException
	//-------------------------------------------------------------------------------------
		{
		// Zero or negative lengths write nothing.
		if( length <= 0 )
			{
			return;
			}

		try
			{
			getSocketOutputStream().write( data, offset, length );
			}
		catch ( IOException e )
			{
			throw new UtilException( 1018, e.getMessage() );
			}
		}

	/**	
	 *	Writes one byte to the socket.					<BR>
	 *
	 *	@param aByte A byte to be written.
	 *	@exception UtilException
	 *	@see UtilDataConsumer#putByte
	 */
	//------------------------------
	public void putByte( byte aByte ) throws UtilException
	//------------------------------
		{
		try
			{
			getSocketOutputStream().write( aByte );
			}
		catch ( IOException e )
			{
			throw new UtilException( 1018, e.getMessage() );
			}
		}

	/**	
		*	Flushes the socket stream. 		<BR>
	 */
	//--------------------
	public void send() throws UtilException
	//--------------------
		{
		try
			{
			// Only flushes; bytes put earlier have already been written to the stream.
			getSocketOutputStream().flush();
			}
		catch( IOException e )
			{
			throw new UtilException( 1018, e.getMessage() );
			}
		}

	/**	
		*	Not supported; always throws. 		<BR>
		*	@param toPos int	position requested
	 */
	//----------------------------------------
	public void setPosition(int toPos) throws UtilException
	//----------------------------------------
		{
		// Not supported by this class
		throw new UtilException( 1022 );
		}
	}
