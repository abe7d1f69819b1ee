package com.elvinex.jssl;

/**
  *
  * Server socket that accepts JSSL sockets.
  *
  */

public class JSSLServerSocket extends java.net.ServerSocket
{
  
   ////////////////////////////////////////////////////////////////////////////
   // constructors                                                           //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Creates a SSL server socket
    *
    * @param port
    * @param supp the support of the instance.
    *
    * @exception IOException If the connection could not be opened.
    */
   public JSSLServerSocket (int port, JSSLSupport supp) throws java.io.IOException
   {
      // Default backlog of 50. A null address makes ServerSocket listen on all local interfaces.
      this(port, 50, null, supp);
   }

  /**
    * Creates a SSL server socket
    *
    * @param port
    * @param backlog The number of unaccepted connections the O/S should keep open
    * @param supp the support of the instance.
    *
    * @exception IOException If the connection could not be opened.
    */
   public JSSLServerSocket (int port, int backlog, JSSLSupport supp) throws java.io.IOException
   {
      this(port, backlog, null, supp);
   }

  /**
    * Creates a SSL server socket
    *
    * @param port
    * @param backlog The number of unaccepted connections the O/S should keep open
    * @param address Address of the listen interface
    * @param supp the support of the instance.
    *
    * @exception IOException If the connection could not be opened.
    */
   public JSSLServerSocket (int port, int backlog, 
      java.net.InetAddress address, JSSLSupport supp) 
      throws java.io.IOException
   {
      super (port, backlog, address);
      this.support = supp;
   }


   ////////////////////////////////////////////////////////////////////////////
   // public methods                                                         //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Listens for a SSL socket
    * 
    * @exception IOException If there is an I/O error
    *
    * @return The SSL socket
    */
   public java.net.Socket accept()
      throws java.io.IOException
   {
      // implAccept connects the bare JSSLSocket first; only then is it passed to init with the
      // support.
      JSSLSocket  acceptedSocket = new JSSLSocket();
      implAccept (acceptedSocket);
      acceptedSocket.init(acceptedSocket, support);
      // The flag is copied at accept time, so setDebugging affects only sockets accepted
      // afterwards.
      acceptedSocket.setDebugging(debugging);
      return acceptedSocket;
   }

   public void setDebugging (boolean debugging)
   {
      this.debugging = debugging;
   }

   public String toString ()
   {
      String msg = super.toString();
      // Drops the closing bracket of ServerSocket.toString to append the support. For example,
      // "ServerSocket[addr=x,localport=443]" becomes
      // "JSSLServerSocket[addr=x,localport=443,support=...]".
      return "JSSL" + msg.substring(0, msg.length()-1) +
         ",support=" + support + "]";
   }



   ////////////////////////////////////////////////////////////////////////////
   // member variables                                                       //
   ////////////////////////////////////////////////////////////////////////////

   JSSLSupport support;
   boolean     debugging;


}  // class JSSLServerSocket
