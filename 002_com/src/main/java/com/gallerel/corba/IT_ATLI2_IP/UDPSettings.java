package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.DatagramEndpointSettings;

/**
* This interface defines all of the policies related to instances of
* <CODE>UDPEndpoint</CODE> objects. 
**/
public interface UDPSettings 
  extends IPSettings, DatagramEndpointSettings
{

  // P A C K E T   S I Z E
  //////////////////////////////////////////////////////////////////////////

  /**
  * The max size in bytes of datagram packets received from a socket.
  **/
  public short packet_size();
  /**
   * A short, so the largest expressible size is 32767 bytes.
   */
  public void packet_size(short size);

  // V A L I D   P A C K E T   S I Z E
  //////////////////////////////////////////////////////////////////////////
  
  /** 
  * The minimum size of a received packet that the Endpoint will consider
  * to be valid. 
  **/
  public short minimum_valid_packet_size();
  /**
   * Received packets shorter than this are treated as invalid by the endpoint.
   */
  public void minimum_valid_packet_size(short size);

}
