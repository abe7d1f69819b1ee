/*
 * Creates plain java.net.ServerSocket objects. Each overload with arguments passes port, backlog
 * and bind address straight to the matching ServerSocket constructor.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;

public class TCPServerSocketFactory implements ServerSocketFactory {
  /**
   * Cached on first use; concurrent first calls may each load it, which gives the same Class.
   */
  static Class server_socket_class;


  public String toString() {
    return "TCPServerSocketFactory";
  }

  /**
   * Builds an unbound ServerSocket by reflection. Any Exception from instantiation returns null,
   * while a missing class surfaces from load_class as NoClassDefFoundError, which is not caught
   * here.
   */
  public java.net.ServerSocket createServerSocket() 
    throws java.io.IOException
  {
    java.net.ServerSocket result = null;

    try {
      Class server_socket_cls = 
        server_socket_class == null ? 
          (server_socket_class = load_class("java.net.ServerSocket")) : 
          server_socket_class;
      result = (java.net.ServerSocket)server_socket_cls.newInstance();
    } catch (Exception ex) {
    }

    return result;
  }

  public java.net.ServerSocket createServerSocket(int port) 
    throws java.io.IOException 
  {
    return new java.net.ServerSocket(port);
  }

  public java.net.ServerSocket createServerSocket(int port, int backlog)
    throws java.io.IOException
  {
    return new java.net.ServerSocket(port, backlog);
  }

  public java.net.ServerSocket createServerSocket(int port, 
                                                  int backlog, 
                                                  java.net.InetAddress localip)
    throws java.io.IOException
  {
    return new java.net.ServerSocket(port, backlog, localip);
  }

  public static com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory getDefault() {
    return new TCPServerSocketFactory();
  }

  /**
   * Turns a checked ClassNotFoundException into an Error, so callers need no throws clause.
   */
  static Class load_class (String class_name) {
    try {
      return Class.forName(class_name);
    } catch(java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }

}
