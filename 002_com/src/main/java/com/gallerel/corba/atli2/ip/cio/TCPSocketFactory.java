/*
 * Creates plain java.net.Socket objects. Each overload with arguments passes host, port and the
 * optional local address and port to the matching Socket constructor, which also connects it.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2_IP.SocketFactory;

import java.net.InetAddress;
import java.net.Socket;

public class TCPSocketFactory implements SocketFactory {

   public String toString() {
    return "TCPSocketFactory";
  }

  /**
   * Builds an unconnected Socket by reflection, looking the class up on every call. Any Exception,
   * including a missing class, returns null instead of throwing.
   */
  public java.net.Socket createSocket() 
    throws java.io.IOException
  {
    java.net.Socket result = null;

    try {
      Class socket_cls = 
        (Class)Class.forName("java.net.Socket");
      result = (java.net.Socket)socket_cls.newInstance();
    } catch (Exception ex) {
    }

    return result;
  }
  public Socket createSocket (InetAddress host, int port) 
    throws java.io.IOException
  {
    return new Socket(host, port);
  }

  public Socket createSocket (InetAddress host, int port, InetAddress localip, int localport) 
    throws java.io.IOException
  {
    return new Socket(host, port, localip, localport);
  }

  public Socket createSocket (String host, int port)
    throws java.io.IOException
  {
    return new Socket(host, port);
  }

  public Socket createSocket (String host, int port, InetAddress localip, int localport)
    throws java.io.IOException
  {
    return new Socket(host, port, localip, localport);
  }

  /**
   * Returns a new factory on each call; the factory holds no state.
   */
  public static SocketFactory getDefault() {
    return new TCPSocketFactory();
  }

}
