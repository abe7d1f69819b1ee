package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.ConnectionSettings;

/**
* This interface defines all of the policies related to instances of
* <CODE>TCPConnection</CODE> objects. 
*/
public interface TCPConnectionSettings
  extends IPSettings, ConnectionSettings
{
	//////////////////////////////////////////////////////////////////////////

    /**
    * Enable/disable the SO_KEEPALIVE option.
    * <p>
    * @throws org.omg.CORBA.INV_POLICY
    * if when used with a <CODE>Connection</CODE> which is currently open.
    * (This policy can be set and changed on Listeners and current
    * connections)
	*
	* @see java.net.Socket#setKeepAlive
    */
    public boolean keep_alive();
    /**
     * Setting this on a connection that is already open raises INV_POLICY; on a listener, the
     * value applies to the connections it accepts.
     */
    public void keep_alive(boolean b);

	//////////////////////////////////////////////////////////////////////////
	
	/**
	* Enable/disable the TCP_NODELAY option.
	* <p> 
	* @throws org.omg.CORBA.INV_POLICY
	*  is raised when used with a connection
	*	which is currently open.
	*
	* @see java.net.Socket#setTcpNoDelay
	*/
	public boolean no_delay();
	/**
	 * The setting is fixed before the socket opens; changing it on an open connection raises
	 * INV_POLICY rather than taking effect.
	 */
	public void no_delay(boolean v);

	//////////////////////////////////////////////////////////////////////////
	
	/**
	* Specify a timeout while waiting for close to complete. 
	* <p>
	* The value of zero indicates that any remaining data
	* should be discarded rather than sent by the connection.
	* <p>
	* If the policy is set to -1 then this policy is not sent to the
	* underlying socket.
	*
	* @throws org.omg.CORBA.INV_POLICY
	* is raised when used with a connection which is currently open.
	*
	* @see java.net.Socket#setSoLinger
	*/
	public int linger_on_close();
	/**
	 * The argument is in milliseconds; 0 discards unsent data on close, and -1 leaves the socket's
	 * own linger setting untouched.
	 */
	public void linger_on_close(int millisecs);

	//////////////////////////////////////////////////////////////////////////

}
