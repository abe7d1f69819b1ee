/*
 * Adds multicast group membership to a datagram endpoint by running join, leave, close and failure
 * events through a small state machine that holds at most one current group. A join must name a
 * multicast address and moves the endpoint to the joined state. Socket errors, including those
 * from the TTL accessors, become failure events that notify the endpoint's handler. Closing first
 * moves the group machine to closed, then closes the base endpoint.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastEndpoint;
import com.gallerel.corba.atli2.ip.ExceptionMessages;

import java.io.IOException;
import java.net.MulticastSocket;

public class IPMulticastEndpointImpl extends DatagramEndpointImpl implements IPMulticastEndpoint
{
	private IPPoolImpl m_pool;
	DatagramEndpointHandler m_handler;
	MulticastSocket m_multicast_socket;

	IPAddressImpl m_group;

	private int m_bytes_sent, m_send_index;
	/**
	 * Starts idle; its states and events are the S_ and E_ constants below.
	 */
	private FiniteState m_group_fsm = new FiniteState(S_MC_IDLE, new FSMStates(this));

	public IPMulticastEndpointImpl(IPPoolImpl pool, DatagramEndpointHandler handler,
			IPAddress local_address, MulticastSocket socket, int receive_restart,
			int send_restart)
	{
		super(pool, handler, local_address, socket, receive_restart, send_restart);
		m_multicast_socket = socket;
		m_handler = handler;
	}

	public String toString()
	{
		return "IPMulticastEndpointImpl[local_address=" + m_local_address + ",socket="
				+ this.m_socket + ",group_state=" + m_group_fsm + ",recv_state="
				+ m_recv_state + ",send_state=" + m_send_state + "]";
	}

	public IPAddress current_group()
	{
		return m_group;
	}

	public void join_group(IPAddress group)
	{
		IPAddressImpl impl = validate_address(group);
		// A non-multicast address is ignored silently, with no state change.
		if (impl.is_multicast()) m_group_fsm.event(E_JOIN, impl);
	}

	public void leave_group()
	{
		m_group_fsm.event(E_LEAVE);
	}

	public byte outgoing_TTL()
	{
		try
		{
			return (byte) m_multicast_socket.getTimeToLive();
		}
		catch (IOException e)
		{
			// A failure read here notifies the handler when idle or joined, and the caller gets 0.
			m_group_fsm.event(E_FAILURE, e);
			return 0;
		}
	}

	public void outgoing_TTL(byte value)
	{
		// the octet value is unsigned, 0..255
		try
		{
			// Masking maps a negative byte to its unsigned value, e.g. -1 becomes 255.
			m_multicast_socket.setTimeToLive(value & 0xFF);
		}
		catch (IOException e)
		{
			m_group_fsm.event(E_FAILURE, e);
		}
	}

	public void close(boolean clash)
	{
		// Closing the group machine first makes later join or leave calls hit the fault entries of
		// the closed row.
		this.m_group_fsm.event(E_CLOSE);
		super.close(clash);
	}

	private static class FSMStaticStates extends FSMCommon
	{
		/**
		 * Moves to closed without leaving the group or touching the socket.
		 */
		protected StateChange close = new StateFault()
		{
			public int applyEvent(final int state)
			{
				return S_CLOSED;
			}
		};
	}

	static int S_FAILED = 0, S_CLOSED = 1, S_MC_IDLE = 2, S_MC_JOINED = 3;
	static int E_FAILURE = 0, E_CLOSE = 1, E_JOIN = 2, E_LEAVE = 3;

	static class FSMStates extends FSMStaticStates implements StateTable
	{
		private StateChange[][] m_stateTable;
		protected StateChange fail;
		private StateChange join;
		StateChange leave;

		final IPMulticastEndpointImpl owner;

		private FSMStates(final IPMulticastEndpointImpl ep)
		{
			owner = ep;

			// Reports a receive failure to the handler, appending the exception text when one is
			// passed, and ends in the failed state.
			fail = new StateChange()
			{
				public int applyEvent(final int state)
				{
					FailureData failure = new FailureData(
							6, null, 1230242756,
							ExceptionMessages.RECEIVE_FAILURE_MSG, false, 0);
					owner.m_handler.failed(failure);
					return S_FAILED;
				}

				public int applyEvent(final int state, final Object data)
				{
					Exception ex = (Exception) data;
					FailureData failure = new FailureData(
							6, ex, 1230242756,
							ExceptionMessages.RECEIVE_FAILURE_MSG + ex, false, 0);
					owner.m_handler.failed(failure);
					return S_FAILED;
				}

			};

			join = new StateFault()
			{
				public int applyEvent(final int state, final Object data)
				{
					// leave the current group first
					if (state == S_MC_JOINED) leave.applyEvent(state);

					IPAddressImpl group = (IPAddressImpl) data;
					try
					{
						owner.m_multicast_socket.joinGroup(group.inet_address());
					}
					catch (IOException e)
					{
						return fail.applyEvent(state, e);
					}
					catch (Exception e2)
					{
						return fail.applyEvent(state, e2);
					}
					// The group is recorded only after the socket join succeeds, so a failed join
					// leaves it unchanged.
					owner.m_group = group;
					return S_MC_JOINED;
				}
			};

			leave = new StateFault()
			{
				public int applyEvent(final int state)
				{
					try
					{
						// Relies on m_group being set, which holds in the joined state that the
						// table reaches this from.
						owner.m_multicast_socket.leaveGroup(owner.m_group.inet_address());
					}
					catch (IOException e)
					{
						return fail.applyEvent(state, e);
					}
					owner.m_group = null;
					return S_MC_IDLE;
				}
			};

			// Rows follow the S_ order and columns the E_ order; for example, leave in the idle
			// row is a fault, and the closed row accepts only failure, as a no-op.
			m_stateTable = new StateChange[][] {
					new StateChange[] { noAction, close, stateFault, stateFault },
					new StateChange[] { noAction, stateFault, stateFault, stateFault },
					new StateChange[] { fail, close, join, stateFault },
					new StateChange[] { fail, close, join, leave } };
		}

		public final StateChange[][] getTable()
		{
			return m_stateTable;
		}
	}
}
