package com.gallerel.corba.IT_ATLI2_IP;

import com.gallerel.corba.IT_ATLI2.Listener;

/**
 * Operations that should be inherited by all Listeners which use TCP/IP.
 **/
public interface TCPListener extends Listener
{
  //
  // Provide access to 'raw' TCP socket.
  // NOTE: These operations should only be used by advanced programmers,
  // since improper manipulation of this socket could prevent the ATLI2
  // code from working properly.
  //
  
  java.net.ServerSocket
  server_socket();

}
