package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.DatagramEndpoint;
import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.PROTOCOL_UDP;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.atli2.ExecutorTask;
import com.gallerel.corba.atli2.ip.DatagramEndpointImplBase;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.IPAddressImplBase;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.TimeBase.UtcT;

/**
 * UDP endpoint over a blocking DatagramSocket: while receiving is enabled a
 * reserved pool executor task receives datagrams and hands each to the
 * handler in a buffer; sending writes a buffer as one datagram.
 */
public class DatagramEndpointImpl extends DatagramEndpointImplBase implements DatagramEndpoint
{
    /** Receive states. */
    static final int RECV_DISABLED = 0, RECV_ENABLED = 1, RECV_FAILED = 2, RECV_CLOSED = 3;
    /** Send states. */
    static final int SEND_OPEN = 0, SEND_CLOSED = 1;
    /** The largest payload of a UDP datagram. */
    private static final int MAX_DATAGRAM_SIZE = 65535;

    private IPPoolImpl m_pool;
    private DatagramEndpointHandler m_handler;
    protected IPAddress m_local_address;
    private int m_packet_size;
    private int m_min_packet_size;
    protected int m_recv_state;
    protected int m_send_state;
    private boolean m_receiving;

    public DatagramEndpointImpl(IPPoolImpl pool,
                                DatagramEndpointHandler handler,
                                IPAddress local_address,
                                DatagramSocket socket,
                                int packet_size,
                                int min_packet_size)
    {
        super(socket);
        m_pool = pool;
        // Every handler call in this class goes through this wrapper, not the handler passed in.
        m_handler = new SerializingDatagramEndpointHandlerImpl(handler);
        m_local_address = local_address;
        // The settings' default value (not positive) means the largest datagram and no minimum.
        m_packet_size = packet_size > 0 ? packet_size : MAX_DATAGRAM_SIZE;
        // A minimum of zero or less means no datagram is dropped for being short.
        m_min_packet_size = min_packet_size > 0 ? min_packet_size : 0;
        m_recv_state = RECV_DISABLED;
        m_send_state = SEND_OPEN;

        m_pool.register(this);
        m_handler.set_datagram_endpoint(this);

        m_pool.transport().per_orb_state().log_message(205,
                                                       (short) 1,
                                                       EventMessages.ENDPOINT_CREATED_MSG,
                                                       m_local_address.literal());
    }

    public String toString()
    {
        return "DatagramEndpointImpl[local_address=" + m_local_address + ",socket=" + m_socket
            + ",recv_state=" + m_recv_state + ",send_state=" + m_send_state + "]";
    }

    /**
     * The address must be one of this transport's IP addresses.
     */
    static IPAddressImpl validate_address(Address address)
    {
        // Anything not an IPAddressImpl, including null, raises BAD_PARAM.
        if (!(address instanceof IPAddressImpl))
        {
            throw new BAD_PARAM(ExceptionMessages.INVALID_ADDRESS_MSG + address,
                                1230242752,
                                CompletionStatus.COMPLETED_NO);
        }
        return (IPAddressImpl) address;
    }

    // DatagramEndpoint
    // ------------------------------------------------------------------

    public Address local_address()
    {
        return m_local_address;
    }

    public synchronized boolean receiving_enabled()
    {
        return m_recv_state == RECV_ENABLED;
    }

    /**
     * Enabling starts the receive task unless one still runs; disabling is
     * noticed by the task after its current receive.
     */
    public void receiving_enabled(boolean enable)
    {
        boolean start = false;
        synchronized (this)
        {
            if (m_recv_state == RECV_CLOSED || m_recv_state == RECV_FAILED)
            {
                throw new BAD_INV_ORDER(ExceptionMessages.INVALID_DATAGRAM_ENDPOINT_STATE_MSG,
                                        1230242754,
                                        CompletionStatus.COMPLETED_NO);
            }
            if (enable && m_recv_state == RECV_DISABLED)
            {
                m_recv_state = RECV_ENABLED;
                // m_receiving stays true until the task has left its loop. If enabling again comes
                // before that, the running task sees RECV_ENABLED and goes on, and no second task
                // is started.
                start = !m_receiving;
                m_receiving = true;
            }
            else if (!enable && m_recv_state == RECV_ENABLED)
            {
                m_recv_state = RECV_DISABLED;
            }
        }
        // With no reserved executor resource, the enable is rolled back so a later call can try
        // again, and the caller gets BAD_INV_ORDER.
        if (start && !m_pool.pool_executor().execute_reserved(new ReceiveExecutorTask()))
        {
            synchronized (this)
            {
                m_recv_state = RECV_DISABLED;
                m_receiving = false;
            }
            m_pool.transport().per_orb_state().log_message(8,
                                                           (short) 64,
                                                           EventMessages.NO_ASYNCH_EXECUTION_RESOURCE_MSG);
            throw new BAD_INV_ORDER(ExceptionMessages.INVALID_DATAGRAM_ENDPOINT_STATE_MSG,
                                    1230242754,
                                    CompletionStatus.COMPLETED_NO);
        }
    }

    public Buffer get_send_buffer(int size, UtcT timeout) throws Failure
    {
        check_send_open();
        return m_pool.transport().get_buffer(size);
    }

    public void return_send_buffer(Buffer buffer)
    {
        buffer.recycle();
    }

    /**
     * Sends the whole buffer as one datagram to the address and recycles the
     * buffer; returns the number of octets sent.
     */
    public long send_datagram(Address address, Buffer buffer, boolean block) throws Failure
    {
        check_send_open();
        IPAddressImpl to = validate_address(address);

        // The segments are copied into one array because a datagram is sent in one piece. rewind
        // makes the walk start at the first segment.
        byte[] data = new byte[buffer.length()];
        int count = 0;
        buffer.rewind();
        Segment segment = buffer.next_segment();
        while (segment != null)
        {
            System.arraycopy((byte[]) segment.data().data(), segment.offset(), data, count, segment.length());
            count += segment.length();
            segment = buffer.next_segment();
        }
        // The buffer is recycled before sending, so it is recycled even when the send fails.
        buffer.recycle();

        try
        {
            m_socket.send(new DatagramPacket(data, count, to.inet_address(),
                                             UnsignedUtility.shift_unsigned_short(to.port())));
        }
        catch (Exception ex)
        {
            m_pool.transport().per_orb_state().log_message(104,
                                                           (short) 16,
                                                           EventMessages.ENDPOINT_SEND_FAILED_MSG,
                                                           ex.getMessage());
            throw new Failure(new FailureData(7, ex, 1230242757,
                                              ExceptionMessages.SEND_FAILURE_MSG + ex,
                                              true, 0L));
        }
        // This is the octet count copied from the buffer, the whole datagram.
        return count;
    }

    /**
     * Closes the socket, which also ends a receive in progress, and tells the
     * handler; closing twice raises BAD_INV_ORDER.
     */
    public void close(boolean graceful)
    {
        synchronized (this)
        {
            if (m_send_state == SEND_CLOSED)
            {
                throw new BAD_INV_ORDER(ExceptionMessages.INVALID_DATAGRAM_ENDPOINT_STATE_MSG,
                                        1230242754,
                                        CompletionStatus.COMPLETED_NO);
            }
            // Both states change under the lock. The socket is closed outside it, and the receive
            // task then finds RECV_CLOSED and treats its exception as the normal end.
            m_send_state = SEND_CLOSED;
            m_recv_state = RECV_CLOSED;
        }
        // Closing the socket makes a blocked receive in the task throw.
        m_socket.close();
        m_pool.unregister(this);
        m_handler.closed();
        m_pool.transport().per_orb_state().log_message(206,
                                                       (short) 1,
                                                       EventMessages.ENDPOINT_CLOSED_MSG,
                                                       m_local_address.literal());
    }

    // ------------------------------------------------------------------

    private synchronized void check_send_open()
    {
        if (m_send_state != SEND_OPEN)
        {
            throw new BAD_INV_ORDER(ExceptionMessages.INVALID_DATAGRAM_ENDPOINT_STATE_MSG,
                                    1230242754,
                                    CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Receives datagrams while receiving stays enabled; datagrams shorter than
     * the minimum valid packet size are dropped.
     */
    private class ReceiveExecutorTask implements ExecutorTask
    {
        public boolean execute()
        {
            m_handler.receiving_state_changed(true);
            // One array is reused for every datagram. A datagram longer than m_packet_size is cut
            // to that size by DatagramSocket.
            byte[] data = new byte[m_packet_size];
            while (true)
            {
                synchronized (DatagramEndpointImpl.this)
                {
                    // The state is checked only between receives, so a disable takes effect after
                    // the next datagram or socket error.
                    if (m_recv_state != RECV_ENABLED)
                    {
                        m_receiving = false;
                        break;
                    }
                }
                try
                {
                    DatagramPacket packet = new DatagramPacket(data, data.length);
                    m_socket.receive(packet);
                    int length = packet.getLength();
                    // With a minimum of 20, a 12-octet datagram is skipped and no buffer is taken
                    // for it.
                    if (length < m_min_packet_size)
                    {
                        continue;
                    }
                    Buffer buffer = m_pool.transport().get_buffer(length);
                    int copied = 0;
                    Segment segment = buffer.next_segment();
                    while (segment != null && copied < length)
                    {
                        // The datagram is spread over the buffer's segments. With length 100 and
                        // 64-octet segments, 64 octets go to the first and 36 to the second.
                        int n = Math.min(segment.length(), length - copied);
                        System.arraycopy(data, copied, (byte[]) segment.data().data(), segment.offset(), n);
                        copied += n;
                        segment = buffer.next_segment();
                    }
                    buffer.trim(0, length);
                    buffer.rewind();
                    IPAddressImplBase from = m_pool.transport().get_flyweight_address(
                        packet.getAddress(),
                        UnsignedUtility.unshift_signed_int(packet.getPort()),
                        PROTOCOL_UDP.value);
                    // Work returned by the handler runs on this receive thread before the next
                    // receive.
                    WorkItem work = m_handler.datagram_received(buffer, from, null);
                    if (work != null)
                    {
                        work.execute();
                    }
                }
                catch (Exception ex)
                {
                    boolean closed;
                    synchronized (DatagramEndpointImpl.this)
                    {
                        // An exception after close is the expected way out. Neither a failure nor
                        // a receiving state change is reported then.
                        closed = (m_recv_state == RECV_CLOSED);
                        if (!closed)
                        {
                            m_recv_state = RECV_FAILED;
                        }
                        m_receiving = false;
                    }
                    if (!closed)
                    {
                        m_pool.transport().per_orb_state().log_message(104,
                                                                       (short) 16,
                                                                       EventMessages.ENDPOINT_RECEIVE_FAILED_MSG,
                                                                       ex.getMessage());
                        m_handler.failed(new FailureData(6, ex, 1230242756,
                                                         ExceptionMessages.RECEIVE_FAILURE_MSG + ex,
                                                         false, 0L));
                    }
                    // Returning here skips receiving_state_changed (false), so after a failure the
                    // handler hears only failed.
                    return true;
                }
            }
            // Reached only when receiving was disabled while the endpoint stayed open.
            m_handler.receiving_state_changed(false);
            return true;
        }

        public final boolean is_reserved()
        {
            return true;
        }
    }
}
