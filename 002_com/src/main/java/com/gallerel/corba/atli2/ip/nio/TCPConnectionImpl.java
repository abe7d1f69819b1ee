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
 * Implements functionality of a TCP connection based on the NIO
 * (new IO) API.
 * <p>
 * Reception and writes that cannot complete immediately are driven by
 * the selection engine of the pool.
 *
 */
public class TCPConnectionImpl extends TCPConnectionImplBase
    implements Selectable {

    // Channel with which all operations on this connection are
    // being performed.
    private SocketChannel m_socket_channel;

    // Key retrieved when this object is registered with
    // a selection engine. Can be null.
    private SelectionKey m_selection_key;

    // Reusable storage for gathering writes. Storage for the
    // maximum number of buffers to be submitted at once, by gathering.
    private ByteBuffer[] m_reusable_gathering_vector;

    // Whether write interest is currently requested from the selection engine.
    private boolean m_write_interest = false;

    // The maximum number of buffers that we can send in "one shot" by
    // gathering the data.
    private static final int GATHERING_VECTOR_MAX = 1024;

    /* True on Windows with a 1.4 Java specification; gathering writes are
     * then replaced by individual writes.
     */
    private static final boolean WINDOWS_JDK14 =
        System.getProperty("os.name").toLowerCase().startsWith("windows") &&
        System.getProperty("java.specification.version").equals("1.4");

    /**
     * Primary connection constructor. Used in <code>IPPoolImpl</code> classes
     * only.
     * <p>
     * Accepts raw arguments required to fully instantiate this object with
     * access to its super classes.
     *
     * @param pool                  Pool owning this connection.
     * @param handler               The transport connection handler from 
     *                              which callbacks will be made.
     * @param local_destination     The local address information.
     * @param remote_destination    The remote address information.
     * @param outgoing_destination  Whether the associated transport is outgoing
     *                              or incoming.
     * @param socket_channel        The initialized channel.
     * @param in_settings           Preferences assigned to the connection.
     */
    public TCPConnectionImpl(
        IPPoolImpl      pool,
        ConnectionHandler handler,
        IPAddress      local_destination, // May be unresolved
        IPAddress      remote_destination,
        boolean          outgoing_destination,
        SocketChannel    socket_channel,
        ConnectionSettings in_settings
    ) {
        // Forward to super class.
        super(
            pool,
            handler,
            local_destination, // May now be resolved
            remote_destination,
            outgoing_destination,
            socket_channel.socket(),
            in_settings
        );

        // Save the reference to the socket channel for our operations.
        m_socket_channel = socket_channel;
        
        // Register this connection on the selector if outgoing.
        if (m_outgoing) {
            // Registered with an empty interest set (0) using disposition 0; read interest is
            // enabled separately later.
            pool().selection_engine().pending_selectable(
                this, 
                0,
                0
            );
        }

        // Create the vector used for gathering writes.
        m_reusable_gathering_vector =  new ByteBuffer[GATHERING_VECTOR_MAX]; 
    }

    /**
     * Provides the <code>TCPConnectionImpl</code> state instance
     * as a string.
     *
     * @return The state of this connection as a string object.
     */
    public String toString() {

        // The key appears as null until registered() has run.
        return new StringBuffer()

            // Start.
            .append("TCPConnectionImpl[")

            // References to super class.
            .append("base=")
            .append(super.toString())

            // This fragment describes the underlying NIO socket channel.
            .append(",socket_channel=")
            .append(m_socket_channel)

            // This fragment describes the underlying NIO selection key.
            .append(",selection_key=")
            .append(m_selection_key)

            // Terminator.
            .append("]")

            // As a converted string.
            .toString();
    }

    // Selectable Contract

    /**
     * Returns the NIO socket channel associated with this
     * <code>Selectable</code> object.
     *
     * @return The socket channel that implements this selectable object.
     */
    public final SelectableChannel channel() {

        // Return the socket channel that way.
        return m_socket_channel;
    }

    /**
     * Returns the NIO key associated with this <code>Selectable</code> object.
     * This object is received by the <code>registered()</code> callback.
     *
     * @return The key associated with this selectable object.
     */
    public final SelectionKey key() {
                                               
        // Null until the registration request has been processed; enable, disable or cancel before
        // then dereference null in the update phase.
        return m_selection_key;
    }

    /**
     * Allows saving the key as registration has now succeeded on the
     * selection engine.
     * Additionally, if this connection is incoming, enabling is completed
     * in the finite state machine.
     *
     * @param key The key that was retrieved as the registration succeeded.
     */ 
    public void registered(SelectionKey key) {
    
        // Save a handle on the saved key.
        m_selection_key = key;

        // Incoming connections complete their enabling once registered.
        if (!m_outgoing) {

            // Go to the complete state.
            finite_state_machine().enable_complete();
        }
    }

    /**
     * Each time the interest set gets updated into the underlying selector,
     * this method is dispatched by the <code>SelectionEngine</code> object
     * to allow this connection to update its internal state.
     *
     * @param updated_interest_set  The set that was updated by the 
     *                              <code>SelectionEngine</code>.
     */
    public final void interest_set_updated(int updated_interest_set) {
         
        // Updates of the write interest are ignored.
        if (updated_interest_set != SelectionKey.OP_WRITE) {
            // Only the exact values OP_READ and 0 are expected here; a combined set such as
            // READ|WRITE counts as disabling.
            boolean is_enabling = (updated_interest_set == SelectionKey.OP_READ);
            boolean close = false;

            // Disabling from a set that still includes OP_WRITE reports OP_WRITE, which the check
            // above ignores.
            if (is_enabling) {
                
                // Reception was enabled.
                close = 
                    finite_state_machine().enable_complete();

            } else {

                // Reception was disabled.
                close = 
                    finite_state_machine().disable_complete();
            }

            // When the state machine reports completion, notify the handler.
            if (close) {
                // The handler is told of the new receiving state only when the state machine
                // returns true.
                m_handler.receiving_state_changed(is_enabling);
            }
        }
    }

    /**
     * This is the callback when the channel has become readable or
     * writable.
     *
     * @param work_item A reference to the <code>WorkItem</code> with which
     *                  input data received from this selectable get chained
     *                  until all selectables ready are processed after a 
     *                  selection operation.
     * @return The potentially updated workitem in which input data will be appended.
     */
    public final WorkItem ready(WorkItem work_item) {

        // State of connection.
        BooleanHolder terminate = new BooleanHolder();
                                                
        // Input data available?
        if (m_selection_key.isReadable()) {

            // Create a buffer for further data.
            Buffer temp_buff = m_pool.transport().get_buffer(0);

            // Does not block while reading input data from socket and grows the 
            // workitem with any input data read off the channel.
            work_item = non_blocking_read(temp_buff, work_item, terminate);
        }
        
        // The socket may be ready for sending data. The workitem is passed
        // back untouched.
        if (terminate.value == false) {

            // May be ready for sending data.
            if (m_selection_key.isWritable()) {

                // Buffer pending to be sent, if any.
                Buffer buff_to_send = 

                    // Prepare a non-blocking write operation, if any.
                    finite_state_machine().send_status_change(
                        0, 
                        null,
                        IGNORE_OUT_PARAM,
                        IGNORE_OUT_PARAM,
                        IGNORE_OUT_PARAM
                    );

                // Anything to write?
                if (buff_to_send != null) {
    
                    // Does not block on writing.
                    non_blocking_write(buff_to_send, true);
                }
            }
        }

        // Returns the notifications as grown from the previous work item passed
        // for selectors that followed this one.
        return work_item;
    }

    /**
     * Called after the key of the channel was cancelled. We can close
     * the channel.
     */
    public final void cancelled() {
                                               
        // Any failure to close is logged, and the handler is told the connection is closed in
        // either case.
        try {

            // Close the socket channel immediately, without any
            // further ado.
            m_socket_channel.close();
        } catch (Exception ex) {

            // Warn of failure.
            m_pool
                .transport()
                .per_orb_state()
                .log_message(
                    103,
                    (short) 4,
                    EventMessages.CONNECTION_CLOSE_FAILED_MSG,
                    ex.getMessage()
                );
        }

        // Close the connection.
        m_handler.closed();
    }
    
    // Abstract methods of the base class to be overriden/implemented.

    protected TCPConnectionImplBase.FiniteStateMachine
    create_finite_state_machine() {
        // Gives the base class a machine with eof_received() for this connection.
        return new FiniteStateMachine();
    }

    /**
     * Channels here are non-blocking; reads and writes return at once and are not retried in
     * place.
     */
    protected final boolean blocking() {
        return false;
    }

    /**
     * The async path registers the channel (disposition 0) with OP_READ or no interest; the other
     * path sets or clears OP_READ on an already registered key.
     */
    protected final void receive_mechanics(
        boolean       on,
        boolean       async_completion,
        WorkItem      work_item)
    {
        // Requests are queued and applied later on the selection thread, which then makes the
        // completion callbacks.
        if (async_completion) {

            // Register the channel with or without read interest.
            pool().selection_engine().pending_selectable(
                this, 
                on 
                    ? SelectionKey.OP_READ
                    : 0,
                0
            );

        } else {

            // Enable or disable the read interest.
            pool().selection_engine().pending_selectable(
                this, 
                SelectionKey.OP_READ,
                on 
                    ? 1
                    : 2
            );
        }
    }

    /**
     * Runs on the caller's thread; anything left unsent is carried on through write interest.
     */
    protected final void send_mechanics(
        Buffer temp_buff
    )
    { 

        // Does not block on writing.
        non_blocking_write(temp_buff, false);
    }

    /**
     * With close_sending, only the output is shut down and the key stays registered; otherwise the
     * key is cancelled and the channel closed later by cancelled().
     */
    protected final void closure_mechanics(
        boolean          abortive,
        boolean          async_completion,
        boolean          close_sending,
        boolean          failed_already)
    {
        // Shut down the sending side when requested, otherwise unregister
        // the channel from the selection engine.
        if (close_sending) { 

            // Shut down output.
            try {
                // Half-closes the socket, so the peer sees EOF while this side can still read.
                m_socket_channel.socket().shutdownOutput();
            } catch (Exception ex) {
                
                // Report the failure unless a failure was already reported.
                if (! failed_already) {

                    // Push a failed state into the connection.
                    finite_state_machine().socket_failure(
                        0,
                        IGNORE_OUT_PARAM, 
                        IGNORE_OUT_PARAM
                    );
                    
                    // Failure data describing the failure (a).
                    FailureData failure_data = close_sending 
                        ? new FailureData(
                            7,
                            ex,
                            1230242757,
                            ExceptionMessages.SEND_FAILURE_MSG + ex,
                            false,
                            m_total_bytes_sent
                        )
                        : new FailureData(
                            9,
                            ex,
                            1230242759,
                            ExceptionMessages.CLOSE_FAILURE_MSG + ex,
                            false,
                            m_total_bytes_sent
                        );
                        
                    // Notify handler of connection failure - see (a) 
                    m_handler.failed(failure_data); 

                    // Warn of failure.
                    m_pool
                        .transport()
                        .per_orb_state()
                        .log_message(
                            103,
                            (short) 4,
                            EventMessages.CONNECTION_CLOSE_FAILED_MSG,
                            ex.getMessage()
                        );
                } else {

                    // A failure was already reported, so only closure is signalled, not a second
                    // failure.
                    m_handler.closed();
                }
            }
        } else {

            // Cancel the key of the channel in the selection engine.
            pool().selection_engine().pending_selectable(
                this, 
                0,
                4
            );

            // Unregister the connection from the pool.
            pool().unregister(this);
        }
    }

    // Private accessors.

    private final FiniteStateMachine finite_state_machine() {
        // Safe because create_finite_state_machine() always supplies this subclass.
        return (FiniteStateMachine) m_finite_state_machine;
    }
    
    private final IPPoolImpl pool() {
        // The cast relies on this connection being built with an IPPoolImpl, as the constructor
        // requires.
        return (IPPoolImpl) m_pool;
    }

    // Detailed behavior with reliable transport mechanisms.

    private final WorkItem non_blocking_read(
        Buffer    temp_buff,
        WorkItem  work_item,
        BooleanHolder  terminate)
    {
        // Get a memory location ready for the reading.
        Segment segment = temp_buff.next_segment();
        
        // Underlying byte buffer of the segment.
        ByteBuffer byte_buf = (ByteBuffer) segment.data().data();
    
        // Out parameters of the failure notification.
        BooleanHolder emitted = new BooleanHolder();
        // Filled by socket_failure() and decide whether closure_mechanics runs below.
        BooleanHolder reserved = new BooleanHolder();
        
        // Position the start and limit the ending of the data.
        byte_buf.position(segment.offset());
        
        // Update the ending position in relation to the position.
        byte_buf.limit(segment.offset() + segment.length());

        // The buffer is limited to one segment, so one read returns at most segment.length() bytes
        // and may return 0.
        try {
            // Reception with a non blocking socket channel mode. This function 
            // will return immediately when nothing is available for reception.
            int nos = m_socket_channel.read(byte_buf);
        
            // We received some data.
            if (nos != -1) {

                // Back to original position.
                int position = byte_buf.position() - nos;
                
                // Reset position and limit of the byte buffer.
                byte_buf.clear();

                // Send up the received data to the handler.
                temp_buff.trim(0, nos); 

                // A read of 0 bytes is still passed up, trimmed to an empty buffer.
                work_item = m_handler.data_received(
                    temp_buff,
                    work_item
                );

            // Signal end of data reception.
            } else {

                // Mark reception as ended by EOF.
                finite_state_machine().eof_received();

                // Disable read interest in the Selection Engine.
                pool().selection_engine().pending_selectable(
                    this, 
                    SelectionKey.OP_READ,
                    2
                );

                // Notify the handler of the EOF.
                work_item = m_handler.eof_received(work_item);
            }

        } catch(Exception ex) {

            // Tell the caller not to go on with this connection.
            terminate.value = true;

            // Disable read interest in the Selection Engine.
            pool().selection_engine().pending_selectable(
                this, 
                SelectionKey.OP_READ,
                2
            );

            // Carries out the change of state if we are the first one to notice.
            if (finite_state_machine().socket_failure(
                0,
                emitted, 
                reserved)) {

                // Warn of failure.
                m_pool
                    .transport()
                    .per_orb_state()
                    .log_message(
                        103,
                        (short) 16,
                        EventMessages.CONNECTION_READ_FAILED_MSG,
                        ex.getMessage()
                    );

                // Describe the receive failure.
                FailureData failure_data = new FailureData(
                    6,
                    ex,
                    1230242756,
                    ExceptionMessages.RECEIVE_FAILURE_MSG + ex,
                    false,
                    0
                );

                // Notify handler of the failure.
                m_handler.failed(failure_data);
            }

            // Close when the state machine requests it.
            if (emitted.value || reserved.value) {

                // Called with failed_already true, so a later shutdown error does not report a
                // second failure.
                closure_mechanics(
                    false, 
                    false,
                    emitted.value,  
                    true
                ); 
            }
        }

        // On failure the chain comes back unchanged, so earlier selectables' items are kept.
        return work_item;
    }
    
    /**
     * Sends in groups of at most GATHERING_VECTOR_MAX segments; the first short write stops
     * sending and hands the rest to write interest.
     */
    private final void non_blocking_write(

        Buffer      buff_flat,
        boolean     async_completion)
    {
        // Sum of remaining() over the current group only.
        int    remaining_bytes;
        // Counts bytes sent since the last buffer from the state machine; used to trim and to
        // report progress.
        int    total_bytes_sent = 0;
        // Set but not read.
        int    sending_index;
        // Segments of the buffer not yet loaded into a group.
        int    bucket_size = 0;
        // Becomes true on the first short write and stops further groups.
        boolean interrupted = false;

        // Out parameter: whether the sending side is to be closed.
        BooleanHolder change_state = new BooleanHolder();

        // Out parameter: whether the connection is to be closed.
        BooleanHolder terninating  = new BooleanHolder();
        
        // Any exception turns into a socket failure handled below.
        try {
            // Do the write.
            do {        

                // Total size of my buffer to be sent.
                remaining_bytes = 0;

                // Unused index.
                sending_index = 0;
        
                // Number of segments left to be sent.
                bucket_size = buff_flat.segment_count();

                // Iterates over groups of segments until we fail to send all the data.
                while (!interrupted && (bucket_size > 0)) {

                    // For example, 2500 segments are sent as groups of 1024, 1024 and 452.
                    int bucket_i_size = 
                        (bucket_size < m_reusable_gathering_vector.length) 
                            ? bucket_size 
                            : m_reusable_gathering_vector.length;

                    // Segments left after this group.
                    bucket_size -= bucket_i_size;
                    
                    // Recalculate the remaining of bytes to be sent.
                    remaining_bytes = 0;
            
                    // Load the segments one by one in our bytebuffer vector which
                    // is always reused for sending in the order they exist.
                    for(int i = 0;i < bucket_i_size; i++) {

                        // Current data location.
                        Segment segment = buff_flat.next_segment();
                        
                        // Underlying byte buffer of the segment.
                        m_reusable_gathering_vector[i] = (ByteBuffer) segment.data().data();
            
                        // Set the limits to point to where our data is located.
                        m_reusable_gathering_vector[i].position(segment.offset());
                                                           
                        // Update the ending position in relation to the position.
                        m_reusable_gathering_vector[i].limit(segment.offset() + segment.length());
            
                        // A group's total is compared with bytes_sent to spot a short write.
                        remaining_bytes += m_reusable_gathering_vector[i].remaining();
                    }
                
                    // Bytes written for this group.
                    int bytes_sent = 0;

                    // One buffer in the list or Windows with JDK 1.4?
                    if ((bucket_i_size == 1) || WINDOWS_JDK14) {
                        // Writes one buffer at a time and stops at the first one not fully
                        // written, so no later data goes out ahead of it.
                        for (int i = 0;i < bucket_i_size;i++) {

                           // A non-blocking write may send only part of a buffer, or 0 bytes.
                           bytes_sent += m_socket_channel.write(m_reusable_gathering_vector[i]);

                           // If the bytebuffer has still data left, done with this socket 
                           if (m_reusable_gathering_vector[i].remaining() > 0) {
                                // The short total below marks this group as interrupted.
                                break;
                            }
                        }

                    // Gathering write.
                    } else {

                        // One or more chunks forming a contiguous buffer.
                        bytes_sent = 
                            (int) m_socket_channel.write(
                                m_reusable_gathering_vector,
                                0,
                                bucket_i_size
                            );
                    }

                    // Bytes sent in this pass.
                    total_bytes_sent += bytes_sent;
            
                    // Statistics sent from the handler's point of view.
                    m_total_bytes_sent += bytes_sent;
            
                    // If we could not flush everything off...
                    interrupted = (bytes_sent < remaining_bytes);
                }
        
                // Keep the unsent part of the buffer for the next write.
                if (interrupted) {
        
                    // Next bytes to be sent.
                    buff_flat.trim(total_bytes_sent, buff_flat.length());

                } else {

                    // Once sending is completed, the buffer is recycled.
                    buff_flat.recycle();
                    // Set to null so the failure path does not recycle the buffer a second time.
                    buff_flat = null;
                }
                
                // Manage the status of the connection under the lock. 
                // This ensures that the opens, closes and send operations
                // are organized.
                synchronized (mutex()) {
    
                    // Report the send result; may hand back a further buffer to send.
                    buff_flat = finite_state_machine().send_status_change(
                        total_bytes_sent, 
                        buff_flat,
                        IGNORE_OUT_PARAM, 
                        change_state,
                        terninating
                    );
                    
                    // A buffer to send was handed back; restart the count.
                    if (buff_flat != null) {
    
                        // A new buffer starts a new count, so the next trim is relative to that
                        // buffer.
                        total_bytes_sent = 0;

                    // Request write notifications when the write was incomplete.
                    } else if (interrupted && !m_write_interest) {

                        // Enable write interest.
                        pool().selection_engine().pending_selectable(
                            this, 

                            // Only the write operation.
                            SelectionKey.OP_WRITE,
                           
                            // Enable.
                            1
                        );

                        // Remember that write interest is requested.
                        m_write_interest = true;

                    // Stop notification when no longer required.
                    } else if (!interrupted && m_write_interest) {

                        // Disable write interest.
                        pool().selection_engine().pending_selectable(
                            this, 

                            // Only the write operation.
                            SelectionKey.OP_WRITE,

                            // Disable.
                            2
                        );

                        // Remember that write interest is no longer requested.
                        m_write_interest = false;
                    } 
                }

                // Loop back to send the buffer that was handed back.
                if (buff_flat != null) {

                    // Repeats the outer loop with the new buffer; interrupted is not reset, so
                    // this pass sends no more data.
                    continue;

                // Close when the state machine requests it.
                } else if ( change_state.value == true || 
                            terninating.value == true) {
    
                    // Called with failed_already false, so a shutdown error is reported as a
                    // failure.
                    closure_mechanics(
                        false, 
                        false,
                        change_state.value,  
                        false
                    ); 

                }

                // Terminates before continuing.
                return;

            } while(true);
            
        } catch (Exception ex) {

            // Release the buffer after the failure.
            if (buff_flat != null) {
                // The buffer is recycled here even if partly sent.
                buff_flat.recycle(); 
            }

            // Manage the status of the connection under the lock. This ensures
            // that the opens, closes and send operations are organized.
            synchronized (mutex()) {

                // Stop write notifications.
                if (m_write_interest) {

                    // Keeps m_write_interest matching the key so a later request is not skipped.
                    pool().selection_engine().pending_selectable(
                        this, 

                        // Only the write operation.
                        SelectionKey.OP_WRITE,

                        // Disable.
                        2
                    );

                    // Cleared under mutex(), like every other change, so concurrent writers see
                    // one value.
                    m_write_interest = false;
                }
            }
            
            // Only on first error.
            if (finite_state_machine().socket_failure(
                0,
                change_state, 
                terninating)) {
         
                // Warn of failure.
                m_pool
                    .transport()
                    .per_orb_state()
                    .log_message(
                        103,
                        (short) 16,
                        EventMessages.CONNECTION_WRITE_FAILED_MSG,
                        ex.getMessage()
                    );
                          
                // Describe the send failure.
                FailureData failure_data = 
                    new FailureData(
                        7,
                        ex,
                        1230242757,
                        ExceptionMessages.SEND_FAILURE_MSG + ex,
                        false,
                        m_total_bytes_sent 
                    );
     
                // Notify handler of connection failure - see (a)
                m_handler.failed(failure_data); 
            }

            // Close when the state machine requests it.
            if (change_state.value || terninating.value) {

                // failed_already is true, so a shutdown error is not reported twice.
                closure_mechanics(
                    false, 
                    false,
                    change_state.value,  
                    true
                ); 
            }   
        }    
    }

    // Inner-level classes.

    /**
     * Datatype provided in the base class by the subclass for processing
     * the finite machine in an appropriate manner.
     */
    protected class FiniteStateMachine 
        extends TCPConnectionImplBase.FiniteStateMachine {

        // Constructor.
        protected FiniteStateMachine() {

            // The base class keeps the states; this subclass adds only the EOF transition.
            super();
        }

        /**
         * Sets the state of the machine when an end of data on the 
         * reception of the connection is experienced.
         */
        final void eof_received() {

            // The connection mutex, shared with the base state machine, keeps this consistent with
            // send and close changes.
            synchronized (TCPConnectionImpl.this.mutex()) {

                // Mark reception as ended by EOF.
                m_receive_state = 8;
            }
        }
    }
}
