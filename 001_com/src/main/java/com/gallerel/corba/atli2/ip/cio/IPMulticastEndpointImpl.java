package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastEndpoint;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MulticastSocket;

/**
 * A datagram endpoint whose multicast group membership is driven by its own state machine; sends
 * and receives are left to the superclass.
 */
public class IPMulticastEndpointImpl extends DatagramEndpointImpl
	implements IPMulticastEndpoint
{
    private IPPoolImpl 					m_pool;

    DatagramEndpointHandler				m_handler;
    MulticastSocket						m_multicast_socket;

	IPAddressImpl						m_group;


	private int							m_bytes_sent;

	private int							m_send_index;

    /** The group membership of the IPMulticastEndpointImpl is a Finite
	 * State Machine with the following states:
	 *
	 * S_FAILED		Failed, data meaningless.
	 * S_CLOSED		Closed, data meaningless.
	 * S_MC_IDLE	Not a group member (initial state).
	 * S_MC_JOINED	Multicast group member.
	 *
	 * The events and actions for this machine are implied by the following
	 * matrix:
	 *
	 * evnt State	\	E_FAILURE	E_CLOSE		E_JOIN		E_LEAVE
	 * -----------------------------------------------------------------
	 * S_FAILED			---			CLOSED		BAD			BAD
	 * S_CLOSED			---			BAD			BAD			BAD
	 * S_MC_IDLE	  	FAIL		CLOSED		JOIN		BAD
	 * S_MC_JOINED		FAIL		CLOSED		JOIN		LEAVE
	 */
	private FiniteState					m_group_fsm =
		new FiniteState(
			S_MC_IDLE, new FSMStates( this ) );

	static int S_FAILED   = 0;
	static int S_CLOSED   = 1;
	static int S_MC_IDLE= 2;
	static int S_MC_JOINED= 3;

	static int E_FAILURE  = 0;
	static int E_CLOSE    = 1;
	static int E_JOIN    = 2;
	static int E_LEAVE    = 3;


	/** Shared state changes for the group membership state machine of
	 * the IPMulticastEndpointImpl.
	 */
	private static class FSMStaticStates
		extends FSMCommon
	{
		protected StateChange close =
		new StateFault()
			{ public int applyEvent( int which )
				{ return IPMulticastEndpointImpl.S_CLOSED; }};
	}

	static class FSMStates
		extends FSMStaticStates
		implements StateTable
	{
		protected StateChange fail;
		private StateChange join;
		StateChange leave;

		final IPMulticastEndpointImpl
							endpoint;

		private StateChange[][]		m_stateTable;

		/**
		 * Initialize the lookup table
		 */
		private FSMStates( IPMulticastEndpointImpl m )
		{
			// The state changes below reach back through this field to the endpoint's socket, pool
			// and handler, so each endpoint needs its own FSMStates.
			endpoint = m;

			fail =
				new StateFault( IPMulticastEndpointImpl.S_FAILED )
					{ public int applyEvent( int which )
					{
						// The failure is reported to the handler before the superclass records the
						// move to S_FAILED.
						endpoint.m_handler.failed
							(endpoint, (Failure) m_event);
						return super.applyEvent( which );
					}};
			join =
				new StateAction( IPMulticastEndpointImpl.S_MC_JOINED )
					{ public int applyEvent( int which )
						{
							IPAddressImpl group=(IPAddressImpl)m_event;
							InetAddress   internet_group =
										group.inet_address();
							// IPv6 groups on a 1.3 runtime are joined through the pool helper,
							// with the local interface passed in, rather than through
							// MulticastSocket.joinGroup.
							boolean is_IPV6 = internet_group instanceof
														Inet6Address;

							try
							{
								if( is_IPV6 && endpoint.m_pool.using_jdk13() )
									endpoint.m_pool.jdk13_multicast_join_group
										(endpoint.m_multicast_socket,
											internet_group,
											endpoint.m_local_address.
												inet_address());
								else
									endpoint.m_multicast_socket.joinGroup(
										internet_group );
							}
							catch( IOException e )
							{
								// A failed join is handed to the superclass with the exception,
								// and m_group keeps the previous group.
								return super.applyEvent( e );
							}

							// m_group is replaced only after the join succeeds; an IPv6 group
							// takes the scope id of the local address, not of the requested group.
							if( is_IPV6 )
								endpoint.m_group = new Inet6AddressImpl(
											group.octets(),
											endpoint.m_local_address.scope_id(),
											group.port() );
							else
								endpoint.m_group = new IPAddressImpl(
									group.octets(),
									group.port() );

							// Returning the event unchanged lets the machine take the target state
							// S_MC_JOINED.
							return which;
						}};
			leave =
				new StateAction( IPMulticastEndpointImpl.S_MC_IDLE )
					{ public int applyEvent( int which )
						{
							try
							{
								// leave is reachable only from S_MC_JOINED, so m_group is set
								// here. m_group is not cleared afterwards, so current_group still
								// returns the last group left.
								if(	(endpoint.m_group.inet_address()
														instanceof
													Inet6Address) &&
									(endpoint.m_pool.using_jdk13()) )
									endpoint.m_pool.jdk13_multicast_leave_group
										(endpoint.m_multicast_socket,
											endpoint.m_group.inet_address() );
								else
									endpoint.m_multicast_socket.leaveGroup(
										endpoint.m_group.inet_address() );
							}
							catch( IOException e )
							{
								return super.applyEvent( e );
							}

							return which;
						}};

			// Rows are indexed by state and columns by event, so the S_ and E_ values must stay 0
			// to 3 and in this order. Joining from S_MC_JOINED joins the new group without leaving
			// the old one.
			m_stateTable =
				new StateChange[][]
				{
					// S_FAILED
					{	/* E_FAILURE*/ 	noAction,
						/* E_CLOSE	*/ 	close,
						/* E_JOIN	*/ 	stateFault,
						/* E_LEAVE	*/ 	stateFault	},
					// S_CLOSED
					{	/* E_FAILURE*/ 	noAction,
						/* E_CLOSE	*/ 	stateFault,
						/* E_JOIN	*/ 	stateFault,
						/* E_LEAVE	*/ 	stateFault	},
					// S_MC_IDLE
					{	/* E_FAILURE*/ 	fail,
						/* E_CLOSE	*/ 	close,
						/* E_JOIN	*/ 	join,
						/* E_LEAVE	*/ 	stateFault	},
					// S_MC_JOINED
					{	/* E_FAILURE*/ 	fail,
						/* E_CLOSE	*/ 	close,
						/* E_JOIN	*/ 	join,
						/* E_LEAVE	*/ 	leave	},
				};
		}

		/** Return the lookup table for this Finite State Machine.
		 */
		public final StateChange[][] getTable()
		{
			return m_stateTable;
		}
    }


	public IPMulticastEndpointImpl(
		IPPoolImpl 					pool,
		DatagramEndpointHandler 	handler,
		IPAddress 					address,
		MulticastSocket 			socket,
		int 						packet_size,
		int 						minimum_valid_packet_size )
	{
		super( pool, handler, address, socket, packet_size,
										minimum_valid_packet_size );

		// A typed copy of the socket that was passed to the superclass, kept for the multicast
		// calls.
		m_multicast_socket = socket;
		m_pool = pool;
		m_handler = handler;
	}


	public String toString()
	{
		return "IPMulticastEndpointImpl[" +
						"local_address=" + m_local_address +
						",socket=" + m_socket +
						",group_state=" + m_group_fsm +
						",recv_state=" + m_recv_state +
						",send_state=" + m_send_state +
				"]";
	}


	/**Returns the address of the current joined group.
	 * This operation returns the IPAddress of the last group joined by
	 * this DatagramEndpoint, or null if no group has been joined.
	 */
    public IPAddress current_group()
    {
		return m_group;
	}


	/** Joins a multicast group.
	 * This operation is valid only if the specified group's IP Address is
	 * flagged as a IP multicast address (using the
	 * IPAddress::is_multicast() operation), otherwise the join_group
	 * operation shall return immediately with no effect.
     */
    public void join_group( IPAddress group)
    {
    	// Joining a group that is not multicast is silently ignored; no event reaches the machine.
    	group = DatagramEndpointImpl.validate_address( group );

    	IPAddressImplBase impl=(IPAddressImplBase)group;
		if( impl.is_multicast() )
				m_group_fsm.event( E_JOIN, group );
	}


	/** Leaves the current multicast group.
	 * After this operation returns, sends shall no longer be delivered to
	 * this DatagramEndpoint.
     */
    public void leave_group()
    {
		m_group_fsm.event( E_LEAVE );
	}


    /** Retrieves the Time-to-live of sent PDUs.
     *
	 * Returns the "time-to-live" (TTL) value that is currently in effect
	 * for outgoing datagrams sent out by this object.  If the TTL is 0,
	 * then datagrams are eligible for delivery only on the same machine. 1
	 * means that the datagrams may only reach the local network if routers
	 * are configured to forward out the datagrams, whereas 2 means that the
	 * packet is eligible for sending out onto the local network and TWO,
	 * and so on.
	 *
	 * May reflect default value, if none has been explicitly set.
     */
    public byte outgoing_TTL()
    {
		// If reading fails, 0 is returned and the endpoint moves to S_FAILED.
		byte	ret_value = 0;

		try
		{
			ret_value = (byte)m_multicast_socket.getTimeToLive();
		}
		catch( IOException e )
		{
			m_group_fsm.event( E_FAILURE, e );
		}

		return ret_value;
	}


    /** Sets the Time-to-live for sent PDUs.
     *
	 * Sets the "time-to-live" (TTL) value that is to take effect for
	 * outgoing datagrams sent out by this object.  If the TTL is 0, then
	 * datagrams are eligible for delivery only on the same machine. 1 means
	 * that the datagrams may only reach the local network if routers are
	 * configured to forward out the datagrams, whereas 2 means that the
	 * packet is eligible for sending out onto the local network and TWO,
	 * and so on.
	 *
     * The byte is taken as an unsigned value in the range 0-255.
     */
    public void outgoing_TTL(byte TTL)
    {
		// Masking keeps the value in 0 to 255, so the range test after it never returns; for
		// example byte -1 becomes TTL 255.
		int ttl = TTL & 0xFF;

		if( (ttl > 255) || (ttl < 0) )
			return;

		try
		{
			m_multicast_socket.setTimeToLive( ttl );
		}
		catch( IOException e )
		{
			m_group_fsm.event( E_FAILURE, e );
		}
	}


	public void close(
		boolean							wait_for_completion)
	{
		// Group state is closed first, then the socket through the superclass.
		m_group_fsm.event( E_CLOSE );

		super.close( wait_for_completion );
	}


}
