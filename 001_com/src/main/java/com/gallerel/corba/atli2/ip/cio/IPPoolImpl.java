package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.common.time.UTCTimedWait;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointSettings;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastSettings;
import com.gallerel.corba.IT_ATLI2_IP.ServerSocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.SocketFactory;
import com.gallerel.corba.IT_ATLI2_IP.TCPConnectionSettings;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.IT_ATLI2_IP.UDPSettings;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.atli2.ExecutorTask;
import com.gallerel.corba.atli2.PoolExecutor;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;
import com.gallerel.corba.atli2.ip.IPPoolImplBase;
import com.gallerel.corba.atli2.ip.IPTransportImplBase;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.TIMEOUT;
import org.omg.TimeBase.UtcT;

/**
 * Pool for plain TCP and UDP sockets. Timed connects run on reserved pool threads so that a caller
 * can give up at its deadline.
 */
public class
	IPPoolImpl
	extends IPPoolImplBase
{

	private final static SocketFactory
							TCP_SOCKET_FACTORY = new TCPSocketFactory();

	private	static ServerSocketFactory	TCP_SERVER_SOCKET_FACTORY =
											new TCPServerSocketFactory();


	public IPPoolImpl(
		IPTransportImplBase			transport,
		WorkQueue					work_queue,
		short						min_poolsize,
		short						max_poolsize)
	{
		super( transport, work_queue, min_poolsize, max_poolsize );
	}

	public String toString()
	{
		return "IPPoolImpl[base=" + super.toString() +
				"]";
	}

	/** Returns the number of lingering connects.
	 */
	protected final int lingering_connect_count()
	{
		return ConnectExecutorTask.lingering_connect_count();
	}


	/** Creates a TCP connection with the specified address.
	 *
	 * This operation allows the caller to connect (that is, create a
	 * client-side connection to a pre-existing server-side) to a remote TCP
	 * address. This operation returns a Connection, which may be used for
	 * data.
	 *
	 * If the connection is not established by the deadline, then the
	 * operation	will raise TIMEOUT.
	 *
     * @param	handler		A reference to the
	 *						ConnectionHandler
	 *						object which will be used
	 *						to	dispatch data and status messages
	 *						for the connection.
	 *
     * @param	local_address	Specifies the interface to use for the
	 *							outgoing connection.
	 *
     * @param	remote_address	Specifies the remote address to which the
	 *							connection shall be made.
	 *
     * @param	connection_settings	The configuration parameters for this
	 *							connection.
	 *
     * @param	deadline		The time by which the connection must be
	 *							established.
	 *
	 * @return	The new connection.
	 */
	public Connection
	create_connection(
		ConnectionHandler			handler,
		Address 					local_address,
		Address 					remote_address,
		ConnectionSettings			connection_settings,
		UtcT						deadline )
	throws
		Failure
	{
		return create_connection(
					TCP_SOCKET_FACTORY,
					handler,
		local_address,
		remote_address,
					connection_settings,
					deadline);
	}




	/** Creates a TCP listener with the specified address.
     *
	 * This operation allows the caller to create a server-side TCP
	 * endpoint. The returned Listener object can be used to wait on
	 * connections from clients.
	 *
     * @param	handler		A reference to the
	 *						ListenHandler
	 *						object which will be used
	 *						to dispatch events for
	 *						the listen.
	 *
     * @param	local_address	The address for the listener.
	 *
     * @param	listener_settings	Configuration parameters for the
	 *								listener.
     */
	public Listener create_listener(
		ListenHandler 				handler,
		Address 					local_address,
		ListenerSettings 			listener_settings)
	throws Failure
	{
		return create_listener(
								TCP_SERVER_SOCKET_FACTORY,
								handler,
								local_address,
								listener_settings );
	}




	/** Creates a UDP endpoint, or a multicast endpoint.
	 *
	 * This operation allows the caller to create an endpoint for
	 * communicating using UDP. The local_address specifies the IP
	 * interface, and port to use.
	 *
	 * If the settings are IPMulticastSettings, a multicast endpoint is
	 * created; otherwise a normal UDP endpoint is created.
     *
     * @param	endpoint_handler	A reference to the
	 *								DatagramEndpointHandler
	 *								object which will be used
	 *								to dispatch events for
	 *								the endpoint.
     *
     * @param	local_address	Specifies the interface
	 *							to use for	communicating
	 *							with the remote process.
     *
     * @param	datagram_settings	Configuration parameters for
	 *								the endpoint.
	 */
	public DatagramEndpoint create_datagram_endpoint(
		DatagramEndpointHandler 		endpoint_handler,
		Address 						local_address,
		DatagramEndpointSettings 		datagram_settings ) throws Failure
	{
		// Exactly one of udp_settings and mc_settings is set below, and that one chooses the
		// socket type.
		DatagramEndpointImpl			ret_value = null;
		MulticastSocket 				mc_socket = null;
		DatagramSocket					socket = null;


		validate_handler( endpoint_handler );

		IPAddressImplBase ip_address =
							DatagramEndpointImpl.validate_address( local_address );

		int port = UnsignedUtility.
							shift_unsigned_short( ip_address.port() );

		UDPSettings udp_settings = null;
		IPMulticastSettings	mc_settings = null;


		/* Multicast settings select a multicast endpoint; any other
		 * settings are validated as UDP settings.
		 */
		if( datagram_settings instanceof IPMulticastSettings )
		{
			mc_settings =
				validate_multicast_settings( datagram_settings );
		}
		else
			udp_settings = validate_udp_settings( datagram_settings );


		if( mc_settings == null )
		{
			try
			{
				socket =
		   			new DatagramSocket( port, ip_address.inet_address() );

				apply_udp_settings( socket, udp_settings );
			}
			catch( IOException e )
			{
				FailureData		data =
					new FailureData(
						5,
						e,
						1230242755,
						ExceptionMessages.ENDPOINT_CREATION_FAILURE_MSG + e,
						true,
						0L );

				throw new Failure(data);
			}

			// The address reported back is the one the socket actually bound, so an ephemeral port
			// 0 resolves to the port it was given.
			IPAddressImplBase bound_address =
				(IPAddressImplBase)
					m_transport.get_flyweight_address(
									socket.getLocalAddress(),
									UnsignedUtility.unshift_signed_int(
										socket.getLocalPort() ),
									ip_address.protocol() );

			ret_value =
					new DatagramEndpointImpl(
								IPPoolImpl.this,
								endpoint_handler,
							    bound_address,
							    socket,
								udp_settings.packet_size(),
								udp_settings.
									minimum_valid_packet_size() );
		}
		else
		{
			try
			{
				// The multicast socket binds on every interface; a specific local address only
				// chooses the outgoing interface.
				mc_socket =
	  				new MulticastSocket( port );

				if( ! ip_address.is_node_any() )
					mc_socket.setInterface( ip_address.inet_address() );

				apply_multicast_settings( mc_socket, mc_settings );
			}
			catch( IOException e )
			{
				FailureData		data =
					new FailureData(
						5,
						e,
						1230242755,
						ExceptionMessages.ENDPOINT_CREATION_FAILURE_MSG + e,
						true,
						0L );

				throw new Failure(data);
			}

			IPAddressImplBase bound_address =
				(IPAddressImplBase)
					m_transport.get_flyweight_address(
									mc_socket.getLocalAddress(),
									UnsignedUtility.unshift_signed_int(
										mc_socket.getLocalPort() ),
									ip_address.protocol() );

			ret_value =
				new IPMulticastEndpointImpl(
										IPPoolImpl.this,
										endpoint_handler,
									    bound_address,
									    mc_socket,
										mc_settings.packet_size(),
										mc_settings.
											minimum_valid_packet_size() );
		}

		return ret_value;
	}





	/**This operation is a static extension that allows users to provide a
	 * custom SocketFactory for creating TCP connections.
	 * It returns a valid Connection which shall be immediately connected
	 * to the remote endpoint.
	 * @see #create_connection(ConnectionHandler,Address,Address,ConnectionSettings,UtcT)
	 * @see SocketFactory
	 * @see ServerSocketFactory
	 */
	public Connection
	create_connection(
		SocketFactory				custom_socket_factory,
		ConnectionHandler			handler,
		Address 					_local_address,
		Address 					_remote_address,
		ConnectionSettings			connection_settings,
		UtcT						deadline )
	throws
		Failure
	{
		Connection					ret_value = null;
		Socket						socket = null;


		validate_handler( handler );

		IPAddressImplBase local_address =
			validate_address( _local_address );
		IPAddressImplBase remote_address =
			validate_address( _remote_address );

		TCPConnectionSettings settings =
			validate_connection_settings( connection_settings );

		try
		{
			// With no deadline the connect blocks on the calling thread. Otherwise it runs on a
			// reserved pool thread and the caller waits until the deadline.
			if( UTCUtility.is_infinite_time( deadline ) )
			{
				int local_port =
							UnsignedUtility.shift_unsigned_short( local_address.port() );
				int remote_port =
							UnsignedUtility.shift_unsigned_short( remote_address.port() );

	// Construct a socket. This is a blocking operation.

				socket =
					custom_socket_factory.
						createSocket(
							remote_address.inet_address(),
							remote_port,
							local_address.inet_address(),
							local_port );
			}
			else
			{
				ConnectExecutorTask connect_task =
					ConnectExecutorTask.retrieve(
											custom_socket_factory,
											local_address,
											remote_address,
											m_pool_executor,
											m_transport,
											deadline );

				connect_task.wait_for_completion( deadline );

				socket = connect_task.connected_socket();

				// A null socket means the task ended with an exception, and that exception is
				// rethrown here, then wrapped by the catch below.
				if( socket == null )
					throw connect_task.connection_exception();
			}

			apply_connection_settings( socket, settings );
		}
		catch( TIMEOUT te )
		{
			throw te;
		}
		catch( Exception e )
		{
			FailureData		data =
				new FailureData(
					3,
					e,
					1230242753,
					ExceptionMessages.CONNECTION_CREATION_FAILURE_MSG + e,
					true,
					0L );

			throw new Failure(data);
		}

	// Obtain local address for this connection.

		IPAddressImplBase local = (IPAddressImplBase)
				m_transport.get_flyweight_address(
									socket.getLocalAddress(),
									UnsignedUtility.unshift_signed_int(
										socket.getLocalPort() ),
									local_address.protocol() );

		ret_value =
				new TCPConnectionImpl(
										this,
										handler,
										local,
							    		remote_address,
										true, /* is_client */
									   	socket,
										settings);

		return ret_value;
	}





	/**This operation is a static extension that allows users to provide a
	 * custom ServerSocketFactory for creating TCP server sockets.
	 * As a static extension, this operation is synchronous. However, to
	 * maintain interface compatibility with the create_listener operation,
	 * it returns a valid Listener which shall be listening immediately.
	 * @see #create_listener(ListenHandler,Address,ListenerSettings)
	 * @see ServerSocketFactory
	 */
	public Listener create_listener(
		ServerSocketFactory 		custom_server_socket_factory,
		ListenHandler 				handler,
		Address 					_address,
		ListenerSettings			behavior )
	throws
		Failure
	{
		Listener					ret_value = null;


		validate_handler( handler );

		IPAddressImplBase ip_address =
			validate_address( _address );

		TCPListenerSettings settings_impl =
			validate_listener_settings( behavior );

		ServerSocket server_socket =
			create_server_socket( custom_server_socket_factory,
								ip_address,
								settings_impl );

		IPAddressImplBase local_address =
			(IPAddressImplBase)
				m_transport.get_flyweight_address(
								server_socket.getInetAddress(),
								UnsignedUtility.unshift_signed_int(
									server_socket.getLocalPort() ),
								ip_address.protocol() );

		ret_value =
			new TCPListenerImpl(
					this,
					handler,
					local_address,
					server_socket,
					settings_impl,
					custom_server_socket_factory );


		return ret_value;
	}


	protected boolean supports_multicast()
	{
		return true;
	}


	protected ServerSocket create_server_socket(
		ServerSocketFactory			server_socket_factory,
		IPAddressImplBase			ip_address,
		TCPListenerSettings			settings )
	throws
		Failure
	{
		int port = UnsignedUtility.
							shift_unsigned_short( ip_address.port() );

		ServerSocket server_socket = null;

		try
		{
			server_socket =
				server_socket_factory.createServerSocket(
									port,
									settings.backlog(),
									ip_address.inet_address() );

			apply_listener_settings( server_socket, settings );

			return server_socket;
		}
		catch( Exception e )
		{
			if( server_socket != null )
			{
				try
				{
					server_socket.close();
				}
				catch( IOException close_e ){}
			}

			FailureData		data =
				new FailureData(
					4,
					e,
					1230242754,
					ExceptionMessages.LISTENER_CREATION_FAILURE_MSG + e,
					true,
					0L );

			throw new Failure(data);
		}
	}


	/**
	 * Map key for lingering connects. Equality compares address identity, so it only matches
	 * flyweight addresses that are the same instance.
	 */
	private static class AsyncConnectKey
	{
		private IPAddressImplBase		m_local_ip_address;

		private IPAddressImplBase		m_remote_ip_address;

		AsyncConnectKey(
			IPAddressImplBase			local_ip_address,
			IPAddressImplBase			remote_ip_address )
		{
			m_local_ip_address  = local_ip_address;
			m_remote_ip_address = remote_ip_address;
		}

		public int hashCode()
		{
			// The sum of the two hashes does not depend on order, which fits equals: both fields
			// must match.
			return m_local_ip_address.hashCode() +
				m_remote_ip_address.hashCode();
		}


		public boolean equals(
			Object						other )
		{
			return
				(other == this) ||
				  ( (other != null) &&
					(other instanceof AsyncConnectKey) &&
					(!(((AsyncConnectKey)other).local_ip_address() !=
												m_local_ip_address)) &&
					(!(((AsyncConnectKey)other).remote_ip_address() !=
												m_remote_ip_address)) );
		}

		IPAddressImplBase local_ip_address()
		{
			return m_local_ip_address;
		}

		IPAddressImplBase remote_ip_address()
		{
			return m_remote_ip_address;
		}
	}


	private static class ConnectExecutorTask
		implements ExecutorTask
	{
		private SocketFactory		m_socket_factory;

		/** The key for a lingering connect is the tuple of local and remote
		 * addresses.
		 */
		private AsyncConnectKey		m_async_connect_key;

		private UTCTimedWait		m_timed_wait;

		private Socket				m_connected_socket;

		private Exception			m_connection_exception;

		/** True once the waiting caller has timed out and left this connect
		 * lingering. When the connect then completes, any connected socket
		 * is closed and the lingering entry is removed.
		 */
		private boolean				m_orphaned;

		private boolean				m_completed;

		/**
		 * One static map for all pools; it also serves as the lock for the m_orphaned and
		 * m_completed fields.
		 */
		private static Map			sm_lingering_connects =
										new HashMap();

		ConnectExecutorTask(
			SocketFactory				socket_factory,
			AsyncConnectKey				async_connect_key )
		{
			m_socket_factory  = socket_factory;
			m_async_connect_key = async_connect_key;
			m_timed_wait = new UTCTimedWait();
		}


		public String toString()
		{
			return "ConnectExecutorTask[" +
						"local_ip_address=" +
							m_async_connect_key.local_ip_address() +
						",remote_ip_address=" +
							m_async_connect_key.remote_ip_address() +
					"]";
		}


		public boolean execute()
		{
			int local_port =
						UnsignedUtility.shift_unsigned_short
							(m_async_connect_key.local_ip_address().port());
			int remote_port =
						UnsignedUtility.shift_unsigned_short
							(m_async_connect_key.remote_ip_address().port());

			try
			{

// Construct a socket. This is a blocking operation.

				m_connected_socket =
				m_socket_factory.
					createSocket(
						m_async_connect_key.remote_ip_address().inet_address(),
						remote_port,
						m_async_connect_key.local_ip_address().inet_address(),
						local_port );
			}
			catch( Exception e )
			{
				m_connection_exception = e;
			}

			boolean should_wake = false;

			/** If this object has been marked as an orphan, then it shall
			 * not wake the waiting task. If the socket is indeed connected,
			 * it must be closed. This object shall remove itself from the
			 * lingering connects.
			 */
			synchronized( sm_lingering_connects )
			{
				// m_completed is set under the lock so that a waiter timing out at the same moment
				// either sees completion or orphans the task, never both.
				m_completed = true;

				if( ! m_orphaned )
					should_wake = true;
				else
				{
					if( m_connected_socket != null )
					{
						try
						{
							m_connected_socket.close();
						}
						catch( Exception e ){}
					}

					// An orphan that completes removes itself and closes its socket, so no later
					// caller can reuse its result.
					sm_lingering_connects.remove( m_async_connect_key );
				}
			}


			if( should_wake )
				m_timed_wait.wake();

			return true;
		}


		public final boolean is_reserved()
		{
			return true;
		}


		static ConnectExecutorTask retrieve(
			SocketFactory				socket_factory,
			IPAddressImplBase			local_address,
			IPAddressImplBase			remote_address,
			PoolExecutor				pool_executor,
			IPTransportImplBase			transport,
			UtcT						deadline )
		{
			final long remaining_time =
				UTCUtility.short_remaining_time( deadline );

			if( remaining_time < 0 )
				throw new TIMEOUT(
							ExceptionMessages.TIMEOUT_ALREADY_EXPIRED_MSG,
							1230242752,
							CompletionStatus.COMPLETED_NO );

			ConnectExecutorTask ret_value = null;

			AsyncConnectKey key =
					new AsyncConnectKey(
									local_address,
									remote_address );


// Look for a previously suspended operation for this tuple. If found,
// then reuse it. Continue on, and wait to it to finish.

			synchronized(sm_lingering_connects)
			{
				// Removing the entry claims the lingering task for this caller, and clearing
				// m_orphaned lets it wake that caller.
				ret_value  =
							(ConnectExecutorTask)sm_lingering_connects.remove( key );

				if( ret_value != null )
					ret_value.m_orphaned = false;
			}

			if( ret_value == null )
			{
				ret_value =
					new ConnectExecutorTask(
								socket_factory,
								key );

				//	execute asynchronously on a reserved pool thread.
				if( ! (pool_executor.execute_reserved( ret_value )  ) )
				{
					transport.
						per_orb_state().
							log_message(
								8,
								(short) 64,
								EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG );

					throw new TIMEOUT(
								ExceptionMessages.
									CANNOT_ASYNCRONOUSLY_CONNECT_MSG,
								1230242754,
								CompletionStatus.COMPLETED_NO );
				}
			}

			return ret_value;
		}


		static int lingering_connect_count()
		{
			synchronized(sm_lingering_connects)
			{
				return sm_lingering_connects.size();
			}
		}


		void wait_for_completion(
			UtcT						deadline )
		{
			boolean completed = false;

			try
			{

// If the wait times out before the connect completes, leave this task
// lingering so that a later connect for the same addresses can reuse it.

				if( m_timed_wait.wait( deadline ) )
					completed = true;
				else
				{
					synchronized( sm_lingering_connects )
					{
						if( ! m_completed )
						{
							// The task is parked for reuse only if it has not finished; otherwise
							// it would never remove itself from the map.
							sm_lingering_connects.
									put(m_async_connect_key, this);

							m_orphaned = true;
						}
					}
				}
			}
			catch( InterruptedException ie )
			{
				// Interrupted. Fall through.
			}

			// An interrupt is reported as the same TIMEOUT as an expired wait, without parking the
			// task.
			if( ! completed )
				throw new TIMEOUT(
								ExceptionMessages.TIMEOUT_WAITING_FOR_CONNECT_MSG,
								1230242753,
								CompletionStatus.COMPLETED_NO );
		}


		Socket connected_socket()
		{
			return m_connected_socket;
		}


		Exception connection_exception()
		{
			return m_connection_exception;
		}
	}
}
