package com.elvinex.jssl;

import com.elvinex.jssl.impl.JSupport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Server socket that wraps each accepted connection in a JSSLSocket using the shared support
 * object.
 */
public class JSSLServerSocket extends ServerSocket {
  
  JSupport support;
  /**
   * Copied into each socket at accept time. Changing it later does not affect sockets that were
   * already accepted.
   */
  boolean debugging;

  /**
   * Constructs a server socket, passing in integers specifying the
   * backlog and the port local to this TCP endpoint.  The local
   * address is left null.
   *
   * @param port the TCP port for this socket
   * @param backlog the backlog for this socket
   * @param support a support object
   *
   * @exception IOException thrown by the JSSLServerSocket
   * constructor.
   * @see JSSLServerSocket.
   */
  public JSSLServerSocket(int port, int backlog,
			  JSupport support)
    throws IOException {
    // A null bind address lets ServerSocket listen on all local addresses.
    this(port,backlog,null,support);
  }

  /**
   * Constructs a server socket, passing in integers specifying the
   * backlog and the port local to this TCP endpoint.
   *
   * @param port the TCP port for this socket
   * @param backlog the backlog for this socket
   * @param bindAddr the local address this socket is bound to
   * @param support a support object
   *
   * @exception IOException thrown by the ServerSocket
   * constructor.
   * @see ServerSocket.
   */
  public JSSLServerSocket(int port, int backlog, InetAddress bindAddr,
			  JSupport support)
    throws IOException {

    super(port,backlog,bindAddr);
    this.support = support;

  }

  /**
   * Constructs a server socket, passing in an integer specifying the
   * port local to this TCP endpoint.  The backlog is set to 50 and the
   * local address is left null.
   *
   * @param port the TCP port for this socket
   * @param support a support object
   *
   * @exception IOException thrown by the JSSLServerSocket
   * constructor.
   * @see JSSLServerSocket.
   */
  public JSSLServerSocket(int port, JSupport support)
    throws IOException {
    // 50 is the backlog this class uses when none is given.
    this(port,50,null,support);
  }

  /**
   * Waits for an incoming connection and returns the socket when it is
   * made.
   *
   * @exception IOException thrown by the ServerSocket accept method.
   * @see ServerSocket.accept.
   */
  public Socket accept()
    throws IOException {

    // The no-argument constructor marks the socket as the server side. getCacheKey relies on that
    // mark to leave the port out of the key.
    JSSLSocket socket = new JSSLSocket();
    // The socket must be connected before init, because init builds the record layer from its
    // streams and reads the peer address for the cache key.
    implAccept(socket);
    // The socket is its own target, so the delegating getters use the Socket superclass.
    socket.init(socket,support);
    // Must come after init, because setDebugging dereferences the JSSL object that init creates.
    socket.setDebugging(debugging);
    return socket;

  }

  /**
   * Sets the debugging value for the sockets accepted from now on.
   * @see JSSL.getDebugging.
   */
  public void setDebugging(boolean v) {
    debugging = v;
  }

  /**
   * Drops the trailing "]" of the superclass text and appends the support before closing the
   * bracket. Example: "ServerSocket[addr=...]" becomes "JSSLServerSocket[addr=...,support=...]".
   */
  public String toString() {
    String string = super.toString();
    return new StringBuffer("JSSL")
      .append(string.substring(0,string.length()-1))
      .append(",support=").append(support)
      .append("]")
      .toString();
  }

};
