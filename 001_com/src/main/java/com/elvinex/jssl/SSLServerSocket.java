package com.elvinex.jssl;

import com.elvinex.jssl.impl.SSLSupportFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Server socket whose accepted connections are SSLSocket instances. The factory serves as the
 * support object, so it must be a JSupport.
 */
public class SSLServerSocket extends JSSLServerSocket {

  /**
   * Constructs a JSSL server socket, passing in integers specifying
   * the backlog and the port local to this TLS endpoint.  The local
   * address is left null.
   *
   * @param port the TLS port for this server socket
   * @param backlog the backlog for this server socket
   * @param factory an object implementing a SSLSupportFactory
   *
   * @exception IOException thrown by the JSSLServerSocket
   * constructor.
   * @see JSSLServerSocket.
   * @see SSLSupportFactory.
   */
  public SSLServerSocket(int port, int backlog,
			 SSLSupportFactory factory)
    throws IOException {
    // The factory is passed where JSupport is expected, so SSLSupportFactory has to be assignable
    // to it.
    super(port,backlog,factory);
  }

  /**
   * Constructs a JSSL server socket, passing in integers specifying
   * the backlog and the port local to this TLS endpoint.
   *
   * @param port the TLS port for this server socket
   * @param backlog the backlog for this server socket
   * @param bindAddr the local address this server socket is bound to
   * @param factory an object implementing a SSLSupportFactory
   *
   * @exception IOException thrown by the JSSLServerSocket
   * constructor.
   * @see JSSLServerSocket.
   * @see SSLSupportFactory.
   */
  public SSLServerSocket(int port, int backlog,
			 InetAddress bindAddr,
			 SSLSupportFactory factory)
    throws IOException {
    super(port,backlog,bindAddr,factory);
  }

  /**
   * Constructs a JSSL server socket, passing in an integer specifying
   * the port local to this TLS endpoint.  The backlog is set to 50
   * and the local address is left null.
   *
   * @param port the TLS port for this server socket
   * @param factory an object implementing a SSLSupportFactory
   *
   * @exception IOException thrown by the JSSLServerSocket
   * constructor.
   * @see JSSLServerSocket.
   * @see SSLSupportFactory.
   */
  public SSLServerSocket(int port,
			 SSLSupportFactory factory)
    throws IOException {
    super(port,factory);
  }

  /**
   * Waits for an incoming connection and returns the socket when it is
   * made.
   *
   * @exception IOException thrown by the ServerSocket implAccept
   * method.
   * @see JSSLServerSocket.accept.
   */
  public Socket accept()
    throws IOException {

    // Repeats the parent's accept steps, differing only in the socket class. The order matters for
    // the same reasons: connect, then init, then debugging.
    JSSLSocket socket = new SSLSocket();
    implAccept(socket);
    // support and debugging are package fields of JSSLServerSocket, and this subclass reads them
    // directly.
    socket.init(socket,support);
    socket.setDebugging(debugging);
    return socket;

  }

}
