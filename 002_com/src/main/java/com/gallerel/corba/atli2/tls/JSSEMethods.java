/*
 * Declares the JSSE operations the TLS layer uses: building client and server socket factories
 * from per-ORB state and connection settings, applying connection or listener settings to existing
 * sockets, and applying session cache settings to an SSL session. Only the two factory methods
 * report problems as IT_ATLI2 Failure.
 */
package com.gallerel.corba.atli2.tls;

import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLSession;

public interface JSSEMethods
{
        public abstract javax.net.SocketFactory 
        create_jsse_socket_factory(
            PerORBStateImpl per_orb_state,
            com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings tcs)
		throws com.gallerel.corba.IT_ATLI2.Failure;

        public abstract javax.net.ServerSocketFactory 
        create_jsse_server_socket_factory(
            PerORBStateImpl per_orb_state,
            com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings tcs)
		throws com.gallerel.corba.IT_ATLI2.Failure;

        public abstract void apply_connection_settings(Socket _socket,
        	com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings _settings);

        public abstract void apply_listener_settings(ServerSocket _socket,
        	com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings _settings);

	public void set_session_cache_settings(
	 PerORBStateImpl per_orb_state, SSLSession session);
}
