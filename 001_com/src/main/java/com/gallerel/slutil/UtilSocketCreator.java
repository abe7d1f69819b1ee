package com.gallerel.slutil;

import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

/**	
 *	Opens client sockets, retrying refused connections. <BR>
 */
public class UtilSocketCreator
	{
	/**	Default number of connection attempts.
	*/
	public static final int DEFAULT_NUM_RETRIES   = 5;
	/**	Default first sleep between attempts, in milliseconds.
	*/
	public static final int DEFAULT_SLEEP_INTERVAL = 20;

	/**	
		*	Opens a socket with the default retries and sleep interval. <BR>
		*	@param host String Host to create socket for.
		*	@param portNumber int Port number to create socket for.
		*	@exception UtilException
	*/
	//--------------------------------------------------------------------------
	public static final Socket getSocket( String host, int portNumber ) throws UtilException
	//--------------------------------------------------------------------------
		{
		return getSocket(host,portNumber,DEFAULT_NUM_RETRIES,DEFAULT_SLEEP_INTERVAL);
		}

	/**	
		*	Opens a socket, doubling the sleep after each refused connection. <BR>
		*	@param host String Host to create socket for.
		*	@param portNumber int Port number to create socket for.
		*	@param nRetries int Number of retries for socket creation.
		*	@param sleepInterval int Sleep time for retries.
		*	@exception UtilException
	*/
	//--------------------------------------------------------------------------
	public static final Socket getSocket( String host, int portNumber, int nRetries, int sleepInterval ) throws UtilException
	//--------------------------------------------------------------------------
		{
		Socket socket = null;
		boolean socketCreated = false;
		Exception lastBlowout = null;

		// nRetries counts total attempts, so 0 or less makes none and ends in the failure
		// exception.
		while( nRetries > 0 && socketCreated == false)
			{
			try
				{
				socket = new Socket( host, portNumber );

				// set it
				socketCreated = true;
				}
			catch ( ConnectException e )
				{
				// one less
				nRetries--;

				// now sleep
				if( nRetries > 0 )
					{
					try
						{
						Thread.sleep( sleepInterval );
						}
					catch ( InterruptedException i )
						{
						// ignore
						}

					// next sleep will be longer
					sleepInterval = sleepInterval * 2;
					}

				lastBlowout = e;
				}
			catch ( UnknownHostException u )
				{
				String [] hostString = { host };
				// An unknown host is not retried.
				throw new UtilException( 1021, hostString );
				}
			catch ( Exception e )
				{
				// setting this to stop the loop
				lastBlowout = e;
				// Any other failure stops retrying at once.
				nRetries = 0;
				}
			}

		if( socketCreated == false )
			{
			// Reached only after at least one attempt failed, so lastBlowout is set when nRetries
			// was positive.
			throw new UtilException( 1020, lastBlowout.getMessage() );
			}

		return socket;
		}
	}
