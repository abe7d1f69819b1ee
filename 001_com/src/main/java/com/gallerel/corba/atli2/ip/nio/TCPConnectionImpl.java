/*
 * Drives one TCP connection in non-blocking mode through the pool's selection engine, reading into
 * and writing from pooled, segmented buffers. The engine registers the channel, then calls
 * registered, interest_set_updated, ready and cancelled. ready reads when the key is readable and,
 * when it is writable, asks the state machine for queued data and writes it. The base class's
 * template hooks turn state-machine decisions into interest-set requests or direct writes. Read
 * and write results go to the connection handler, and socket errors pass through the state
 * machine's socket_failure before the handler hears of them.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.atli2.ip.EventMessages;
import com.gallerel.corba.atli2.ip.ExceptionMessages;
import com.gallerel.corba.atli2.ip.TCPConnectionImplBase;

import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

import org.omg.CORBA.BooleanHolder;

/**
 * TCP scatter-gather implementation of Connection.
 */
public class TCPConnectionImpl
    extends TCPConnectionImplBase
    implements Selectable
{
    //---------------------------------------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------------------------------------

    public TCPConnectionImpl(
        IPPoolImpl       pool,
        ConnectionHandler handler,
        IPAddress        local_uri,
        IPAddress        remote_uri,
        boolean          outgoing,
        SocketChannel    socket_channel,
        ConnectionSettings policies
    )
    {
        // The base class gets the java.net.Socket view of the channel, while this class does its
        // own I/O on the channel itself.
        super(
            pool,
            handler,
            local_uri,
            remote_uri,
            outgoing,
            socket_channel.socket(),
            policies
        );

        // All reads, writes, the output shutdown and the final close go through this channel.
        m_socket_channel = socket_channel;

        // An outgoing connection asks the selection engine for registration at once, with no
        // interest ops and a zero second code; it is not enabled when registered() runs.
        if(m_outgoing)
        {
            pool().selection_engine().pending_selectable(this,0,0);
        }

        // Allocated once per connection with GATHERING_VECTOR_MAX (1024) slots and refilled by
        // every write, so writing allocates no arrays.
        m_reusable_gathering_vector = new ByteBuffer[GATHERING_VECTOR_MAX];
    }

    public String toString()
    {
        return    "TCPConnectionImpl["
                + "base=" + super.toString()
                + ",socket_channel=" + m_socket_channel
                + ",selection_key=" + m_selection_key
                + "]";
    }

    //---------------------------------------------------------------------------
    // Selectable implementation
    //---------------------------------------------------------------------------

    public SelectableChannel channel()
    {
        // Handed to the selection engine for registration with its selector.
        return m_socket_channel;
    }

    public SelectionKey key()
    {
        // Taken under the shared mutex so a caller sees the key stored by registered() on another
        // thread.
        synchronized(mutex())
        {
            return m_selection_key;
        }
    }

    public void registered(
        SelectionKey key
    )
    {
        synchronized(mutex())
        {
            // Stored under the same mutex that key() uses; ready() later reads its ready set.
            m_selection_key = key;
        }

        if(!m_outgoing)
        {
            // For an incoming connection, registration itself completes the pending receive
            // enable. The boolean result is dropped here, so the handler is not told, unlike in
            // interest_set_updated.
            finite_state_machine().enable_complete();
        }
    }

    public void interest_set_updated(
        int events
    )
    {
        // A write-only update does not affect receive state. Any other value counts as a receive
        // change, and only exactly OP_READ means enabled: for example, OP_READ|OP_WRITE or 0 both
        // lead to disable_complete.
        if(events != SelectionKey.OP_WRITE)
        {
            boolean enable = events == SelectionKey.OP_READ;

            boolean complete;

            if(enable)
            {
                complete = finite_state_machine().enable_complete();
            }
            else
            {
                complete = finite_state_machine().disable_complete();
            }

            // The handler hears of the change only when the state machine reports that the enable
            // or disable transition is complete.
            if(complete)
            {
                m_handler.receiving_state_changed(
                    enable
                );
            }
        }
    }

    public WorkItem ready(
        WorkItem work_chain
    )
    {
        // The caller's chain is threaded through the read handlers, so any work items they add are
        // returned to the selection engine.
        WorkItem work_item = work_chain;

        if(m_selection_key.isReadable())
        {
            // Only the exception path of non_blocking_read sets this to true; reaching end of
            // stream leaves it false, and the write step below still runs.
            BooleanHolder read_hit_eof = new BooleanHolder(false);

            // Each readable event takes one fresh buffer from the transport and does a single read
            // into its first segment.
            work_item = non_blocking_read(
                m_pool.transport().get_buffer(
                    0
                ),
                work_item,
                read_hit_eof
            );

            // If the read failed, don't try and send any data.
            if(read_hit_eof.value)
            {
                return work_item;
            }
        }

        if(m_selection_key.isWritable())
        {
            // With zero bytes sent and no buffer, the state machine returns whatever data is
            // queued for sending, or null if there is none.
            Buffer data = finite_state_machine().send_status_change(
                0,
                null,
                IGNORE_OUT_PARAM,
                IGNORE_OUT_PARAM,
                IGNORE_OUT_PARAM
            );

            if(data != null)
            {
                // True marks this as a reply to a writable event, so non_blocking_write withdraws
                // OP_WRITE once everything is sent instead of requesting it.
                non_blocking_write(
                    data,
                    true
                );
            }
        }

        return work_item;
    }

    public void cancelled()
    {
        try
        {
            // A close error is logged and swallowed so that handler.closed() below still runs.
            m_socket_channel.close();
        }
        catch(Exception ex)
        {
            m_pool.transport().per_orb_state().log_message(
                103,
                (short) 16,
                EventMessages.CONNECTION_CLOSE_FAILED_MSG,
                ex.getMessage()
            );
        }

        m_handler.closed();
    }

    //---------------------------------------------------------------------------
    // Template pattern methods.
    //---------------------------------------------------------------------------

    protected TCPConnectionImplBase.FiniteStateMachine create_finite_state_machine()
    {
        return new FiniteStateMachine();
    }

    protected boolean blocking()
    {
        // Reports this connection to the base class as non-blocking.
        return false;
    }

    protected void receive_mechanics(
        boolean enable,
        boolean has_data,
        WorkItem mailbox
    )
    {
        // With data present, OP_READ is switched on or off with a zero third code. Otherwise
        // OP_READ is passed, with OP_READ or 2 as the third code. For example, enable=true and
        // has_data=false gives (OP_READ, OP_READ).
        if(has_data)
        {
            pool().selection_engine().pending_selectable(
                this,
                enable ? SelectionKey.OP_READ : 0,
                0
            );
        }
        else
        {
            pool().selection_engine().pending_selectable(
                this,
                SelectionKey.OP_READ,
                enable ? SelectionKey.OP_READ : 2
            );
        }
    }

    protected void send_mechanics(
        Buffer data
        )
    {
        // False marks this as a write started by the base class, so a partial write ends with an
        // OP_WRITE request to finish later.
        non_blocking_write(
            data,
            false
        );
    }

    protected void closure_mechanics(
        boolean receive,
        boolean send,
        boolean close,
        boolean discard
    )
    {
        // With close set, only the output side is shut down, and the peer sees end of stream.
        // Without it, OP_WRITE is requested with code 1, the same request a blocked write makes.
        if(close)
        {
            try
            {
                m_socket_channel.socket().shutdownOutput();
            }
            catch(Exception ex)
            {
                // When discard is true, a shutdown error is not reported as a failure; the handler
                // is told the connection is closed.
                if(!discard)
                {
                    // Unlike the read and write paths, the result of socket_failure is not checked
                    // here, and the side-closed holders are ignored.
                    m_finite_state_machine.socket_failure(
                        0,
                        IGNORE_OUT_PARAM,
                        IGNORE_OUT_PARAM
                    );

                    FailureData failure_data;

                    if(close)
                    {
                        failure_data = new FailureData(
                            7,
                            ex,
                            1230242757,
                            ExceptionMessages.SEND_FAILURE_MSG + ex,
                            false,
                            m_total_bytes_sent
                        );
                    }
                    else
                    {
                        failure_data = new FailureData(
                            9,
                            ex,
                            1230242759,
                            ExceptionMessages.CLOSE_FAILURE_MSG + ex,
                            false,
                            m_total_bytes_sent
                        );
                    }

                    // The handler is notified before the message is logged.
                    m_handler.failed(failure_data);

                    m_pool.transport().per_orb_state().log_message(
                        103,
                        (short) 16,
                        EventMessages.CONNECTION_CLOSE_FAILED_MSG,
                        ex.getMessage()
                    );
                }
                else
                {
                    m_handler.closed();
                }
            }
        }
        else
        {
            pool().selection_engine().pending_selectable(
                this,
                SelectionKey.OP_WRITE,
                1
            );
        }
    }

    //---------------------------------------------------------------------------
    // Internal methods.
    //---------------------------------------------------------------------------

    private final FiniteStateMachine finite_state_machine()
    {
        return (FiniteStateMachine)m_finite_state_machine;
    }

    private final IPPoolImpl pool()
    {
        return (IPPoolImpl)m_pool;
    }

    private WorkItem non_blocking_read(
        Buffer  buffer,
        WorkItem work_item,
        BooleanHolder read_hit_eof
    )
    {
        // Only the first segment is filled, so one read never spans segments.
        Segment          segment = buffer.next_segment();
        ByteBuffer       byte_buffer = (ByteBuffer)segment.data().data();
        BooleanHolder    output_side_closed = new BooleanHolder();
        BooleanHolder    input_side_closed = new BooleanHolder();

        // SCATTER-GATHER: set position/limit to match segment...
        byte_buffer.position(segment.offset());
        // The limit is offset plus length, so the read stays inside this segment's window of the
        // shared ByteBuffer. For example, offset 100 and length 50 allow bytes 100 to 149.
        byte_buffer.limit(segment.offset()+segment.length());

        try
        {
            int length;

            // A non-blocking read can return 0. In that case the buffer is trimmed to zero bytes
            // and is still passed to data_received.
            length = m_socket_channel.read(
                byte_buffer
            );

            if(length != -1)
            {
                int orig_position = byte_buffer.position()-length;

                // SCATTER-GATHER: return byte buffer...
                byte_buffer.clear();
                // The backing ByteBuffer is cleared first. The Buffer is then shrunk to the bytes
                // actually read: reading 30 bytes into a 50-byte window leaves a 30-byte buffer.
                buffer.trim(
                    0,
                    length
                );

                work_item = m_handler.data_received(
                    buffer,
                    work_item
                );
            }
            else
            {
                // A return of -1 means the peer closed its side. This is recorded in the state
                // machine before the read interest request and the handler call.
                finite_state_machine().eof_received();

                // This is the same OP_READ request with code 2 that the failure path below makes.
                pool().selection_engine().pending_selectable(
                    this,
                    SelectionKey.OP_READ,
                    2
                );

                work_item = m_handler.eof_received(
                    work_item
                );
            }
        }
        catch(Exception ex)
        {
            // Set first so that ready() skips its write step after a failed read.
            read_hit_eof.value = true;

            pool().selection_engine().pending_selectable(
                this,
                SelectionKey.OP_READ,
                2
            );

            // Logging and reporting happen only when socket_failure returns true. That call also
            // fills the two holders telling which sides are now closed.
            if(finite_state_machine().socket_failure(
                0,
                output_side_closed,
                input_side_closed))
            {
                m_pool.transport().per_orb_state().log_message(
                    103,
                    (short) 16,
                    EventMessages.CONNECTION_READ_FAILED_MSG,
                    ex.getMessage()
                );

                // A read failure reports 0 as the byte count, whereas write failures pass
                // m_total_bytes_sent.
                FailureData failure_data = new FailureData(
                    6,
                    ex,
                    1230242756,
                    ExceptionMessages.RECEIVE_FAILURE_MSG + ex,
                    false,
                    0L
                );

                m_handler.failed(failure_data);
            }

            // Discard is true here, so a shutdown error during this closure leads to
            // handler.closed() instead of a second failure report.
            if(output_side_closed.value || input_side_closed.value)
            {
                closure_mechanics(
                    false,
                    false,
                    output_side_closed.value,
                    true
                );
            }
        }

        return work_item;
    }

    private void non_blocking_write(
        Buffer    buffer,
        boolean   initiation_response
    )
    {
        // Counts bytes written during one outer iteration. It is reset on each iteration and
        // handed to send_status_change.
        int passes_total = 0;

        // Never reset within a call. After one short write, any later buffer returned by the state
        // machine skips the inner loop, is trimmed by zero and goes back unwritten.
        boolean operation_blocked = false;


        BooleanHolder output_side_closed = new BooleanHolder();
        BooleanHolder input_side_closed = new BooleanHolder();

        try
        {
            do
            {
                // Segments are consumed in passes of at most 1024 through next_segment. For
                // example, 2500 segments give passes of 1024, 1024 and 452.
                int segment_count = buffer.segment_count();
                passes_total = 0;

                while((!operation_blocked) && segment_count > 0)
                {
                    int length = 0;
                    int k;
                    int current_pass = Math.min(segment_count,m_reusable_gathering_vector.length);

                    segment_count-=current_pass;

                    for(k=0; k<current_pass; k++)
                    {
                        Segment segment = buffer.next_segment();

                        m_reusable_gathering_vector[k] = (ByteBuffer)segment.data().data();

                        // Taking the larger of the ByteBuffer's position and the segment offset
                        // means a ByteBuffer whose position has already moved past the offset
                        // resumes there instead of resending.
                        int position = Math.max(
                            m_reusable_gathering_vector[k].position(),
                            segment.offset()
                        );

                        m_reusable_gathering_vector[k].position(
                            position
                        );
                        m_reusable_gathering_vector[k].limit(
                            segment.offset()+segment.length()
                        );

                        // Sums the bytes this pass should send, so a short write can be detected.
                        length += m_reusable_gathering_vector[k].remaining();
                    }

                    int bytes_written;
                    // A single-segment pass uses the plain write instead of the gathering form.
                    if(current_pass == 1)
                    {
                        bytes_written = m_socket_channel.write(
                            m_reusable_gathering_vector[0]
                        );
                    }
                    else
                    {
                        // The gathering write returns a long, which is cast to int.
                        bytes_written = (int)m_socket_channel.write(
                            m_reusable_gathering_vector,
                            0,
                            current_pass
                        );
                    }

                    passes_total += bytes_written;
                    m_total_bytes_sent += bytes_written;

                    // Writing fewer bytes than offered ends the inner loop. For example, 5000
                    // written out of 8000 sets operation_blocked.
                    operation_blocked = (bytes_written < length);
                }

                // On a block, the first passes_total bytes are dropped and the unsent tail is
                // kept. In the example above, 3000 bytes remain.
                if(operation_blocked)
                {
                    // SCATTER-GATHER: trim segments sent...
                    buffer.trim(
                        passes_total,
                        buffer.length()
                    );
                }
                else
                {
                    // SCATTER-GATHER: return buffers...
                    buffer.recycle();
                    // Cleared so that send_status_change learns everything was sent, and so the
                    // catch block does not recycle the buffer again.
                    buffer = null;
                }

                // if we are no longer collecting, then the call below
                // will return null.
                buffer = finite_state_machine().send_status_change(
                    passes_total,
                    buffer,
                    IGNORE_OUT_PARAM,
                    output_side_closed,
                    input_side_closed
                );
            }
            while(buffer != null);

            // A blocked write started by the base class requests OP_WRITE with code 1. A blocked
            // write started by a writable event leaves the interest set unchanged.
            if(operation_blocked && (!initiation_response))
            {
                pool().selection_engine().pending_selectable(
                    this,
                    SelectionKey.OP_WRITE,
                    1
                );
            }
            else
            {
                if((!operation_blocked) && initiation_response)
                {
                    // OP_WRITE was enabled but nothing is left to send
                 pool().selection_engine().pending_selectable(
                        this,
                        SelectionKey.OP_WRITE,
                        2
                    );
                }
            }


            // Discard is false, so a shutdown error here is reported through handler.failed.
            if(output_side_closed.value || input_side_closed.value)
            {
                closure_mechanics(
                    false,
                    false,
                    output_side_closed.value,
                    false
                );
            }
        }
        catch(Exception ex)
        {
            // A buffer still held, possibly partly sent, is recycled before the failure is
            // handled.
            if(buffer != null)
            {
                buffer.recycle();
            }

            if(initiation_response)
            {
                // Writes started by a writable event withdraw OP_WRITE with code 2 after an error,
                // matching the fully-sent case.
                pool().selection_engine().pending_selectable(
                    this,
                    SelectionKey.OP_WRITE,
                    2
                );
            }

            if(finite_state_machine().socket_failure(
                0,
                output_side_closed,
                input_side_closed))
            {
                m_pool.transport().per_orb_state().log_message(
                    103,
                    (short) 16,
                    EventMessages.CONNECTION_WRITE_FAILED_MSG,
                    ex.getMessage()
                );

                // Unlike the read path, the failure carries the total bytes sent on this
                // connection so far.
                FailureData failure_data = new FailureData(
                    7,
                    ex,
                    1230242757,
                    ExceptionMessages.SEND_FAILURE_MSG + ex,
                    false,
                    m_total_bytes_sent
                );

                m_handler.failed(failure_data);
            }

            if(output_side_closed.value || input_side_closed.value)
            {
                // Discard is true, so a shutdown error during this closure ends in
                // handler.closed().
                closure_mechanics(
                    false,
                    false,
                    output_side_closed.value,
                    true
                );
            }
        }
    }


    //---------------------------------------------------------------------------
    // Inner class implementation.
    //---------------------------------------------------------------------------

    /**
     * TCP specific state machine implementation.
     */
    protected class FiniteStateMachine
        extends
            TCPConnectionImplBase.FiniteStateMachine
    {
        //---------------------------------------------------------------------------
        // CONSTRUCTOR
        //---------------------------------------------------------------------------

        protected FiniteStateMachine()
        {
        }

        // Records that the peer has closed its side of the connection.
        final void eof_received()
        {
            // The receive state changes under the connection's shared mutex, the same lock that
            // guards the selection key.
            synchronized(TCPConnectionImpl.this.mutex())
            {
                m_receive_state = 8;
            }
        }
    }

    //---------------------------------------------------------------------------
    // INSTANCE data.
    //---------------------------------------------------------------------------

    private SocketChannel  m_socket_channel;
    /**
     * Stays null until registered() runs; ready() consults its ready set.
     */
    private SelectionKey   m_selection_key;
    /**
     * Slots keep references to the ByteBuffers from the last write until a later write overwrites
     * them.
     */
    private ByteBuffer[]   m_reusable_gathering_vector;

    /**
     * Caps the number of segments handed to one gathering write.
     */
    private final static int GATHERING_VECTOR_MAX = 0x00000400;
}
