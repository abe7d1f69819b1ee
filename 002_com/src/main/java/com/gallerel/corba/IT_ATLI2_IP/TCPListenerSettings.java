package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.ListenerSettings;

/**
* This interface defines all of the policies related to instances of
* <CODE>TCPListener</CODE> objects. 
**/
public interface TCPListenerSettings 
  extends TCPConnectionSettings, ListenerSettings
{
  //////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////

  /**
  * Maximum pending connections.
  * <p>
  * This policy indicates the maximum number of pending connection 
  * requests (i.e. requests for connection which have not yet been 
  * accepted by the application).
  * 
  * @throws org.omg.CORBA.INV_POLICY
  *	Is raised when used with a connection or listener which is currently open.
  * @see java.net.ServerSocket
  **/
  public int backlog();
  /**
   * Must be set before the listener opens; changing it on an open listener raises INV_POLICY.
   */
  public void backlog(int value);

  //////////////////////////////////////////////////////////////////////////
  
  /**
   * Starting port number from which ATLI2 will 
   * attempt to bind a socket.
   * <p>
   * A value of 0 indicates that no particular
   * local port number is to be used. 
   **/
  public short local_port_range_base();
  /**
   * 0 lets the system pick the port, the same value as WILDCARD_PORT. Being a short, ports above
   * 32767 appear as negative values.
   */
  public void local_port_range_base(short val);
  
  //////////////////////////////////////////////////////////////////////////
  
  /**
   * Range of ports which ATLI2 is allowed to choose from,
   * used together with the local_port_range_base value.
   **/
  public short local_port_range_size();
  /**
   * Ports are chosen from base up to base plus size; for example, base 9000 with size 10 allows
   * 9000 to 9009 if the range is exclusive.
   */
  public void local_port_range_size(short val);
  
  //////////////////////////////////////////////////////////////////////////
  
  /**
   * The maximum number of reincarnation attempts 
   * (if the listening port of a Listener is closed).
   * <p>
   * The special 0 (zero) value indicates that no reincarnation 
   * attempts should be made.
   * <p>
   * The -1 value indicates that the Listener should retry the 
   * attempt indefinitely. 
   **/
  public short reincarnate_attempts();
  /**
   * 0 turns reincarnation off, and -1 retries indefinitely; other positive values cap the number
   * of attempts.
   */
  public void reincarnate_attempts(short value);
  
  //////////////////////////////////////////////////////////////////////////
}
