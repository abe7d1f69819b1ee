/*
 * Plain struct pairing a host name with a port, marshalled by TransportAddressHelper.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.portable.IDLEntity;

public final class TransportAddress
  implements IDLEntity
{

  public String host_name;
  /**
   * Carries an unsigned 16-bit port in a signed short.
   */
  public short port;

  public TransportAddress ()
  {
	  host_name = null;
	  port = (short)0;
  }

  public TransportAddress (String _host_name, short _port)
  {
    this.host_name = _host_name;
    this.port = _port;
  }

}
