/*
 * Carries the host and port of one connection attempt plus an alternate flag; the values are set
 * only by the constructors and read back through the accessors.
 */
package com.gallerel.corba.atli_protocol.ip;

 // Implementation-specific connection attempt data

public final class TCPConnectionAttemptData
{
  /**
   * The two-argument form marks the attempt as not alternate.
   */
  public TCPConnectionAttemptData (String host, short port)
  {
    m_host = host;
    m_port = port;
    m_alternate = false;
  }

  public TCPConnectionAttemptData (String host, short port, boolean alternate)
  {
    m_host = host;
    m_port = port;
    m_alternate = alternate;
  }

  /**
   * The alternate flag is left out of this text.
   */
  public String toString ()
  {
    StringBuffer sb = new StringBuffer (128);

    sb.append ("TCPConnectionAttemptData [");
    sb.append ("Host=");
    sb.append (m_host);
    sb.append (", ");
    sb.append ("Port=");
    sb.append (m_port);
    sb.append ("]");

    return sb.toString ();
  }

  public String host ()
  {
    return m_host;
  }

  public short port ()
  {
    return m_port;
  }

  public boolean alternate ()
  {
    return m_alternate;
  }
  
  private String m_host;
  private short m_port;
  private boolean m_alternate;
}
